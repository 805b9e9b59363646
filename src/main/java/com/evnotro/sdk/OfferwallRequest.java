/*
 * Drives an offerwall unit that only the user can close. Load downloads when nothing fresh is
 * available and asks AdsManager to load the content; Show displays loaded, unexpired content or
 * marks a pending show that DisplayLoaded completes. The first visibility after a load hits the
 * first item's tracking URL, and hiding after that clears the loaded state. Public calls lock the
 * interned literal "MAIN_LOCK".
 */
package com.evnotro.sdk;

import org.json.JSONObject;

class OfferwallRequest extends AdsRequest {
    /**
     * Download time plus 60000 ms; after it, Load downloads again.
     */
    private long    expiresAt;

    /**
     * Set by Show when content is not ready yet, cleared on close.
     */
    private Boolean pendingShow = false;
    private Boolean trackingSent = false;

    OfferwallRequest(String adUnitId) {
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
        // Read before bLoaded is set, so loaded is announced only on the transition.
        Boolean triggerLoaded = !bLoaded;
        bLoaded = true;

        if(pendingShow)
            AdsManager.get().ChangeVisibility(GetRequestId(), true);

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
        return EndpointConfig.offerwallEndpoint;
    }

    @Override
    String GetRequestId() {
        return "M-O-" + myId;
    }

    @Override
    protected JSONObject GetRequestJson() {
        try {
            JSONObject request = AdParams.offerwallParams.toJson();
            request.put("ad_unit_id", adUnitId);
            return request;
        }
        catch(Exception e) {
            AdsLogger.error("GetOfferwallRequestJSon: " + e.getMessage());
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
            // Download if we have no ad available or if the one available is expired
            if(!bAvailable || isExpired())
                Download();

            if(bAvailable && !bLoaded)
                AdsManager.get().LoadRequest(this);

            // Loaded content is reported on every Load call, even with no new load.
            if(bLoaded)
                eventDispatcher.notifyLoaded(this);
        } // end-synchronized
    }

    @Override
    protected void OnDownloadFinished() {
        // No config is read; the ad is available for 60000 ms and loading starts at once.
        expiresAt = System.currentTimeMillis() + 60000;
        bAvailable = true;
        eventDispatcher.notifyAvailable(this);
        AdsManager.get().LoadRequest(this);
    }

    @Override
    public void Show() {
        synchronized ("MAIN_LOCK") {
            if(bLoaded && !isExpired())
                AdsManager.get().ChangeVisibility(GetRequestId(), true);
            else {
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
                    // Visibility is set again with AdsManager before the tracking hit; an
                    // exception leaves trackingSent false so the next display retries.
                    AdsManager.get().ChangeVisibility(GetRequestId(), true);
                    EventTracker.trackUrlAsync(adUnitData.getJSONObject("ads").getJSONArray("items").getJSONObject(0).getString("tracking"));
                    trackingSent = true;
                }
                catch(Exception e) {
                    AdsLogger.error("VisibilityChanged: " + e.getMessage());
                }
            }
        }
        else {
            // Clearing bLoaded forces the next Show to reload and track once more.
            if(trackingSent) {
                bLoaded = false;
                trackingSent = false;
            }
        }
    }

    boolean isExpired() {
        boolean result = (expiresAt - System.currentTimeMillis()) < 0;
        if(result)
            AdsLogger.debug("Expired request: " + GetRequestId());
        return result;
    }
}
