/*
 * Holds the ad content for three display slots: a top banner, a bottom banner and one fullscreen
 * slot. It also rotates banner content on a timer. updateContent routes a server response by the
 * first character of its request id to the banner, multi-ad or interstitial parser, and each
 * parser fills the matching AdPlacement from the response's "ads" object. updateVisibility marks
 * slots shown or hidden by request id, and only visible slots holding more than one item ever
 * rotate. Rotation runs under the same "MAIN_LOCK" string monitor that AdWebView's callbacks take.
 */
package com.evnotro.sdk;

import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

class AdContentManager
{
    /**
     * The placements are created once and reused, so loading new content overwrites their fields
     * and never replaces the objects.
     */
    AdPlacement topBanner = new AdPlacement();
    AdPlacement bottomBanner = new AdPlacement();
    AdPlacement fullscreen = new AdPlacement();

    /**
     * Runs once a second from the scheduler. Each placement checks its own due time, so most ticks
     * return without changing anything.
     */
    private void rotateAds() {
        synchronized("MAIN_LOCK") {
            topBanner.rotateContent();
            bottomBanner.rotateContent();
        }
    }

    AdContentManager() {
        // The first run comes after 5 * 1000 ms and then repeats every 1000 ms, on the single
        // shared Timer thread from SdkUtils rather than the UI thread.
        SdkUtils.scheduler.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        rotateAds();
                    }
                }, 5 * 1000, 1000
        );
    }

    /**
     * Per-slot state: the request id that owns the slot, the ad markup strings, which one is
     * current, and the size the view should take.
     */
    class AdPlacement
    {
        String requestId = null;
        ArrayList<String> contents = null;

        boolean visible = false;
        int currentIndex = 0;
        int rotateSeconds = 0;
        /**
         * This is an absolute time in epoch milliseconds, compared against
         * System.currentTimeMillis().
         */
        long nextRotateTime = 0;

        int bannerWidth = 0;
        int bannerHeight = 0;

        /**
         * Returns null and logs, instead of throwing, when the list is missing or the index is
         * past its end, so callers must handle null.
         */
        String getCurrentContent() {
            if (contents != null && contents.size() > currentIndex) {
                return contents.get(currentIndex);
            } else {
                AdsLogger.errorFormat("GetCurrentContent: Null or bad idx: Size: %d Index: %d",
                        (contents != null ? contents.size() : 0), currentIndex);
                return null;
            }
        }

        void rotateContent() {

            // An empty list also returns here, because size 0 <= currentIndex 0. A list with one
            // item never rotates.
            if (!visible || contents == null ||
                    contents.size() == 1 ||
                    nextRotateTime > System.currentTimeMillis() ||
                    !SdkUtils.isNetworkReady() ||
                    contents.size() <= currentIndex) {
                return;
            }

            // The index wraps around: with 3 items it runs 0, 1, 2, 0.
            currentIndex++;
            if (currentIndex == contents.size())
                currentIndex = 0;

            // For example, rotateSeconds = 30 puts the next rotation 30 000 ms from now.
            nextRotateTime = System.currentTimeMillis() + (1000 * rotateSeconds);

            // The placement only advances the index, and the manager redraws the display for this
            // request id.
            AdsManager.get().RotateDisplay(requestId);
        }
    }

    private void setBannerContent(String requestId, JSONObject content) {
        try {
            // Any position other than "bottom", including a missing-value mismatch, goes to the
            // top slot.
            AdPlacement ad = topBanner;

            JSONObject ads = content.getJSONObject("ads");
            JSONObject config = ads.getJSONObject("config");
            JSONArray items = ads.getJSONArray("items");

            if (config.getString("position").equals("bottom"))
                ad = bottomBanner;

            // A visible slot stays with its current request id. The same id may refresh its own
            // content, but a different id is refused until the slot is hidden.
            if (ad.visible && !ad.requestId.equals(requestId)) {
                AdsLogger.info("You must hide the BANNER to show a new unit-id in the same placement. " + requestId);
                return;
            }

            // The contents and config are read before the slot changes, so a malformed response
            // leaves the slot as it was.
            ArrayList<String> list = new ArrayList<String>();

            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                list.add(item.getString("adm"));
            }

            ad.rotateSeconds = config.getInt("time_to_change_ad");
            ad.requestId = requestId;
            // The first rotation is due one full interval after loading, not at once.
            ad.nextRotateTime = System.currentTimeMillis() + (1000 * ad.rotateSeconds);
            // Resetting to 0 keeps the index in range when the new list is shorter than the old
            // one.
            ad.currentIndex = 0;
            ad.bannerHeight = SdkUtils.getBannerHeight();
            // Banners fill the parent's width, and their height comes from the screen-height tiers
            // in SdkUtils.
            ad.bannerWidth = RelativeLayout.LayoutParams.MATCH_PARENT;

            ad.contents = list;
        } catch (Exception ex) {
            AdsLogger.error("SetBannerContent: " + ex.getMessage());
        }
    }

    /**
     * Multi-ad and interstitial responses share the single fullscreen slot, and only the first
     * item of "items" is used.
     */
    private void setMultiAdContent(String requestId, JSONObject content) {
        try {
            if (fullscreen.visible) {
                AdsLogger.info("Could not load new content while a pop-up is showing. " + requestId);
                return;
            }

            JSONObject items = content.getJSONObject("ads");
            JSONArray j = items.getJSONArray("items");
            JSONObject item = j.getJSONObject(0);

            // If the item lacks "adm", requestId and an empty contents list are already written by
            // the time the exception is logged.
            fullscreen.requestId = requestId;
            fullscreen.contents = new ArrayList<String>();
            fullscreen.contents.add(item.getString("adm"));
            fullscreen.bannerHeight = RelativeLayout.LayoutParams.MATCH_PARENT;
            fullscreen.bannerWidth = RelativeLayout.LayoutParams.MATCH_PARENT;

        } catch (Exception ex) {
            AdsLogger.error("SetMultiAdContent: " + ex.getMessage());
        }
    }

    /**
     * This is the same as the multi-ad path, except that the config must also carry a
     * "close_method" string.
     */
    private void setInterstitialContent(String requestId, JSONObject content) {
        try {
            if (fullscreen.visible) {
                AdsLogger.info("Could not load new content while a pop-up is showing. " + requestId);
                return;
            }

            JSONObject ads = content.getJSONObject("ads");
            JSONArray items = ads.getJSONArray("items");
            JSONObject item = items.getJSONObject(0);
            JSONObject config = ads.getJSONObject("config");

            // Fails the load when the close method is missing
            config.getString("close_method");

            fullscreen.requestId = requestId;
            fullscreen.contents = new ArrayList<String>();
            fullscreen.contents.add(item.getString("adm"));
            fullscreen.bannerHeight = RelativeLayout.LayoutParams.MATCH_PARENT;
            fullscreen.bannerWidth = RelativeLayout.LayoutParams.MATCH_PARENT;

        } catch (Exception ex) {
            AdsLogger.error("SetInterstitialContent: " + ex.getMessage());
        }
    }

    /**
     * The id is checked against every slot, so an id held by several slots updates each of them.
     * An unmatched id is only logged.
     */
    void updateVisibility(String requestId, Boolean visible) {
        Boolean found = false;

        if (requestId.equals(topBanner.requestId)) {
            topBanner.visible = visible;
            found = true;
        }

        if (requestId.equals(bottomBanner.requestId)) {
            bottomBanner.visible = visible;
            found = true;
        }

        if (requestId.equals(fullscreen.requestId)) {
            fullscreen.visible = visible;
            found = true;
        }


        if (!found) {
            AdsLogger.debug("DisplayInfo: Unable to update visibility for request " + requestId);
        }
    }

    /**
     * requestId must have at least one character. Its first letter selects the parser: for
     * example, "B7" goes to setBannerContent, "M…" to multi-ad and "I…" to interstitial.
     */
    void updateContent(String requestId, JSONObject data) {
        switch (requestId.substring(0, 1)) {
            case "B": {
                setBannerContent(requestId, data);
                return;
            }

            case "M": {
                setMultiAdContent(requestId, data);
                return;
            }

            case "I": {
                setInterstitialContent(requestId, data);
                return;
            }

            default:
                AdsLogger.error("UpdateContent: Unknown ad type: " + requestId.substring(0, 1));
        }
    }
}
