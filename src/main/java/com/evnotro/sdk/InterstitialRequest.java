/*
 * Drives a full-screen interstitial unit that must be closed by the user or by a timer, with an
 * hourly impression cap. Load downloads when nothing fresh is available, then asks AdsManager to
 * load the content; Show displays loaded, unexpired content or records a pending show that
 * DisplayLoaded completes. Each display passes through showWithCap, and the first visibility after
 * a load records the impression, hits the tracking URL and may start the auto-close timer. Public
 * calls lock the interned literal "MAIN_LOCK".
 */
package com.evnotro.sdk;

import java.util.TimerTask;

import org.json.JSONObject;

class InterstitialRequest extends AdsRequest {
    /**
     * Download time plus 60000 ms; once passed, Load and Show download again.
     */
    private long        expiresAt;

    private boolean     pendingShow = false;
    private boolean     trackingSent = false;
    /**
     * Seconds before the ad closes itself, from config.close_method: "button" gives 0 and no
     * timer, "5" gives a 5000 ms timer.
     */
    private int         autoCloseSeconds = 0;

    /**
     * Hourly limit from config.cap, where 0 means no cap; the count and window start survive later
     * downloads.
     */
    private int         impressionCap;
    private int         impressionCount;
    private long        windowStart;

    InterstitialRequest(String adUnitId) {
        super(adUnitId);
    }

    @Override
    void DisplayClosed() {
        pendingShow = false;
        AdsManager.get().ChangeVisibility(GetRequestId(), false);
        eventDispatcher.notifyClosed(this);
    }

    @Override
    protected void DisplayLoaded(int additionalInfo) {
        // Taken before bLoaded is set, so listeners hear loaded only on the unloaded-to-loaded
        // transition.
        Boolean triggerLoaded = !bLoaded;
        bLoaded = true;

        // A Show that came before the content was loaded completes here, still subject to the cap.
        if(pendingShow)
            showWithCap();

        if(triggerLoaded)
            eventDispatcher.notifyLoaded(this);
    }

    @Override
    protected void DisplayUnloaded() { bLoaded = false; }

    @Override
    JSONObject GetDisplayContent() {
        return adUnitData;
    }

    @Override
    protected EndpointConfig.Endpoint GetEndpoint() {
        return EndpointConfig.interstitialEndpoint;
    }

    @Override
    String GetRequestId() {
        return "I-" + myId;
    }

    @Override
    protected JSONObject GetRequestJson() {
        try {
            JSONObject request = AdParams.interstitialParams.toJson();
            request.put("ad_unit_id", adUnitId);
            return request;
        }
        catch(Exception e) {
            AdsLogger.error("GetInterstitialRequestJSon: " + e.getMessage());
            return null;
        }
    }

    @Override
    public void Hide() {
        synchronized ("MAIN_LOCK") {
            AdsLogger.error("Hide won't work here. Must wait for the user to close the ad.");
            eventDispatcher.notifyError(this, "Hide won't work here. Must wait for the user to close the ad.");
        } // end-synchronized
    }

    @Override
    public void Load() {
        synchronized ("MAIN_LOCK") {
            // Download if we have no interstitial available or if the one available is expired
            if(!bAvailable || isExpired())
                Download();

            if(bAvailable && !bLoaded)
                AdsManager.get().LoadRequest(this);

            // Already-loaded content is reported again on each Load call.
            if(bLoaded)
                eventDispatcher.notifyLoaded(this);
        } // end-synchronized
    }

    @Override
    protected void OnDownloadFinished() {
        try {
            expiresAt = System.currentTimeMillis() + 60000;
            String close_m = adUnitData.getJSONObject("ads").getJSONObject("config").getString("close_method");
            if(close_m.equals("button"))
                autoCloseSeconds = 0;
            else
                autoCloseSeconds = Integer.parseInt(close_m);
            impressionCap = adUnitData.getJSONObject("ads").getJSONObject("config").getInt("cap");
            bAvailable = true;
            eventDispatcher.notifyAvailable(this);
            // Loading starts as soon as data arrives, without waiting for Show.
            AdsManager.get().LoadRequest(this);
        }
        catch(Exception e) {
            AdsLogger.error("Interstitial:DownloadFinished: " + e.getMessage());
        }
    }

    @Override
    public void Show() {
        synchronized ("MAIN_LOCK") {
            if(bLoaded && !isExpired())
                showWithCap();
            else {
                // DisplayLoaded displays the ad once this Load finishes.
                pendingShow = true;
                Load();
            }
        }
    }

    @Override
    protected void VisibilityChanged(Boolean bVisible) {
        this.bVisible = bVisible;
        if(this.bVisible) {
            if(!trackingSent) { // First time it's displayed
                try {
                    recordImpression();
                    // Only the first item's URL is hit; an exception leaves trackingSent false, so
                    // the next display records and tracks again.
                    EventTracker.trackUrlAsync(adUnitData.getJSONObject("ads").getJSONArray("items").getJSONObject(0).getString("tracking"));
                    trackingSent = true;
                }
                catch(Exception e) {
                    AdsLogger.error("VisibilityChanged: " + e.getMessage());
                }
            }

            if(autoCloseSeconds > 0) {
                SdkUtils.scheduler.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized ("MAIN_LOCK") {
                            AdsLogger.info("Autoclosing unit id: " + adUnitId);
                            DisplayClosed();
                        }
                    }
                }, autoCloseSeconds*1000);
                // Reset so only the first display after a download schedules a close timer.
                autoCloseSeconds = 0;
            }
        }
        else {
            // Hiding after a tracked display clears bLoaded, so the next Show reloads content
            // first.
            if(trackingSent) {
                bLoaded = false;
                trackingSent = false;
            }
        }
    }

    void recordImpression() {
        // windowStart starts at 0, so the first impression opens a window. Impressions at 0:10 and
        // 0:50 count 1 and 2; one at 1:20 is over 3600000 ms past 0:10, so the window restarts
        // there with count 1.
        if(System.currentTimeMillis() - windowStart > 3600000) {
            windowStart = System.currentTimeMillis();
            impressionCount = 1;
        } else
            impressionCount++;
    }

    void showWithCap() {
        // The cap only applies within the current one-hour window
        boolean windowActive = System.currentTimeMillis() - windowStart <= 3600000;
        // With a cap of 3, a fourth Show within the same hour reports closed instead of
        // displaying, which also ends a pending Show.
        if(impressionCap != 0 && impressionCount >= impressionCap && windowActive) {
            AdsLogger.info("Cap reached for unit id " + adUnitId);
            pendingShow = false;
            eventDispatcher.notifyClosed(this);
        } else
            AdsManager.get().ChangeVisibility(GetRequestId(), true);
    }

    boolean isExpired() {
        // True while expiresAt is still 0, before any download.
        boolean result = (expiresAt - System.currentTimeMillis()) < 0;
        if(result)
            AdsLogger.debug("Expired request: " + GetRequestId());
        return result;
    }
}
