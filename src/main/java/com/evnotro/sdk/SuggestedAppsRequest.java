/*
 * Drives a suggested-apps unit that only the user can close. Load fetches content when none is
 * available or it has expired, then asks AdsManager to load it; Show displays ready content or
 * records a pending show for DisplayLoaded to finish. The first visibility after each load hits
 * the first item's tracking URL; hiding after that resets the loaded state. Public calls lock the
 * interned literal "MAIN_LOCK".
 */
package com.evnotro.sdk;

import org.json.JSONObject;

class SuggestedAppsRequest extends AdsRequest {
    /**
     * Set 60000 ms after each download; isExpired compares against it.
     */
    private long    expiresAt;

    /**
     * Remembers a Show that arrived before loading finished.
     */
    private Boolean pendingShow = false;
    private Boolean trackingSent = false;

    SuggestedAppsRequest(String adUnitId) {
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
        // Captured before bLoaded changes, so the loaded event fires only when moving from
        // unloaded.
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
        return EndpointConfig.suggestedAppsEndpoint;
    }

    @Override
    String GetRequestId() {
        return "M-A-" + myId;
    }

    @Override
    protected JSONObject GetRequestJson() {
        try {
            JSONObject request = AdParams.suggestedAppsParams.toJson();
            request.put("ad_unit_id", adUnitId);
            return request;
        }
        catch(Exception e) {
            AdsLogger.error("GetSuggestedAppsRequestJSon: " + e.getMessage());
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

            // Every Load call on loaded content reports loaded again.
            if(bLoaded)
                eventDispatcher.notifyLoaded(this);
        } // end-synchronized
    }

    @Override
    protected void OnDownloadFinished() {
        // Availability lasts 60000 ms and loading begins immediately, with no config parsing.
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
                // DisplayLoaded makes the unit visible once Load completes.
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
                    // Visibility is re-sent to AdsManager first; if the tracking lookup throws,
                    // trackingSent stays false and the next display retries.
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
            // Resetting bLoaded makes the next Show reload content and track again.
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
