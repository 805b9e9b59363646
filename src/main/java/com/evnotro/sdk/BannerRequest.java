/*
 * Drives a banner ad unit through download, display and impression tracking. Show is the entry
 * point: it marks the unit visible with AdsManager, downloads when no ad is available, and asks
 * AdsManager to load the request once data exists. OnDownloadFinished builds one tracking entry
 * per ad item, schedules the next refresh and calls Show again. Public calls lock the interned
 * literal "MAIN_LOCK", so they serialize with every block using that literal.
 */
package com.evnotro.sdk;

import java.util.ArrayList;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

class BannerRequest extends AdsRequest {
    /**
     * One entry per item in ads.items, in the same order, so the index passed to DisplayLoaded
     * selects the matching tracking URL; rebuilt on each download.
     */
    private ArrayList<TrackingEntry> entries;
    private int uniquePrintSeconds;

    BannerRequest(String adUnitId)    {
        super(adUnitId);
    }

    @Override
    void DisplayClosed() {
        AdsLogger.error("Banners should not receive DisplayClosed events...");
    }

    @Override
    protected void DisplayLoaded(int additionalInfo) {
        // Visibility and the loaded event change only on the transition from unloaded, so repeated
        // load callbacks do not notify again.
        if(!bLoaded) {
            bLoaded = true;
            AdsManager.get().ChangeVisibility(GetRequestId(), true);
            eventDispatcher.notifyLoaded(this);
        }

        // Out-of-range indexes, and callbacks while hidden, send no tracking.
        if(bVisible && additionalInfo < entries.size()) {
            TrackingEntry entry = entries.get(additionalInfo);

            // With time_to_unique_print of 30, a hit at time t moves the next allowed time to t +
            // 30000 ms; the initial 0 lets the first callback through.
            if(entry.nextAllowedTime < System.currentTimeMillis()) {
                entry.nextAllowedTime = System.currentTimeMillis() + (uniquePrintSeconds * 1000);
                EventTracker.trackUrlAsync(entry.trackingUrl);
            }
        }
    }

    @Override
    protected void DisplayUnloaded() {
        bLoaded = false;
    }

    @Override
    JSONObject GetDisplayContent() {
        return adUnitData;
    }

    @Override
    protected EndpointConfig.Endpoint GetEndpoint() {
        return EndpointConfig.bannerEndpoint;
    }

    @Override
    String GetRequestId() {
        return "B-" + myId;
    }

    @Override
    protected JSONObject GetRequestJson() {
        try {
            JSONObject request = AdParams.bannerParams.toJson();
            request.put("ad_unit_id", adUnitId);
            return request;
        }
        catch(Exception e) {
            AdsLogger.error("GetBannerRequestJSon: " + e.getMessage());
            return new JSONObject();
        }
    }

    @Override
    public void Hide() {
        synchronized ("MAIN_LOCK") {
            AdsManager.get().ChangeVisibility(GetRequestId(), false);
        }
    }

    @Override
    public void Load() {
        synchronized ("MAIN_LOCK") {
            // Banners load only through Show, so Load just reports an error.
            AdsLogger.error("Don't use Load with banners. Use Show instead.");
            eventDispatcher.notifyError(this, "Don't use Load with banners. Use Show instead.");
        } // end-synchronized
    }

    @Override
    protected void OnDownloadFinished() {
    try {
        JSONArray items = adUnitData.getJSONObject("ads").getJSONArray("items");
        entries = new ArrayList<>();

        for(int i=0; i<items.length(); i++) {
            TrackingEntry newEntry = new TrackingEntry();
            JSONObject item = items.getJSONObject(i);
            newEntry.trackingUrl = item.getString("tracking");
            entries.add(newEntry);
        }

        uniquePrintSeconds = adUnitData.getJSONObject("ads").getJSONObject("config").getInt("time_to_unique_print");
        int adRefresh = adUnitData.getJSONObject("ads").getJSONObject("config").getInt("time_to_refresh_ads");

        // After time_to_refresh_ads seconds a visible banner downloads fresh content, while a
        // hidden one is marked unavailable so its next Show downloads.
        SdkUtils.scheduler.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized ("MAIN_LOCK") {
                    if(bVisible)
                        Download();
                    else
                        bAvailable = false;
                }
            }
        }, adRefresh*1000);

        bAvailable = true;
        Show();
    }
    catch(Exception e) {
        // A missing field skips the timer and the Show call.
        AdsLogger.error("Banner:DownloadFinished: " + e.getMessage());
    }
    }

    @Override
    public void Show() {
        synchronized ("MAIN_LOCK") {
            AdsManager.get().ChangeVisibility(GetRequestId(), true);
            // If Download leaves bAvailable false, loading waits for OnDownloadFinished, which
            // calls Show again.
            if(!bAvailable)
                Download();
            if(bAvailable && !bLoaded)
                AdsManager.get().LoadRequest(this);
        }
    }

    @Override
    protected void VisibilityChanged(Boolean bVisible) {
        this.bVisible = bVisible;
    }

    /////////////////////////////
    // PRIVATE CLASSES
    /////////////////////////////

    private class TrackingEntry {
        String trackingUrl;
        long nextAllowedTime = 0;
    }
}
