package com.evnotro.sdk;

import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Base class for any AdRequest
 */
public abstract class AdsRequest {

    protected String adUnitId;
    protected JSONObject adUnitData;
    /**
     * Shared counter: each new request takes the next value, so the first gets 1 and the second
     * gets 2.
     */
    protected static int IDS = 1;
    protected int myId;
    protected Boolean bAvailable = false;
    protected Boolean bLoaded = false;
    protected Boolean bVisible = false;
    protected Boolean bError = false;
    protected RequestEventDispatcher eventDispatcher;

    /**
     * Routes the callbacks of both the real and the test downloader to the same handlers.
     */
    private class WebCallbacks implements WebRequest.DownloadCallback {
        @Override
        public void onResult(byte[] bytes) {
            AdsRequest.this.OnWWWFinished(bytes);
        }

        @Override
        public void onError() {
            AdsRequest.this.OnWWWError();
        }
    }

    protected WebRequest web;
    protected TestAdsRequest testweb;


    AdsRequest(String UnitId) {
        web = new WebRequest(new WebCallbacks());
        testweb = new TestAdsRequest(new WebCallbacks());
        eventDispatcher = new RequestEventDispatcher();
        adUnitId = UnitId;
        myId = AdsRequest.IDS++;
    }


    void Download() {
        // Until initialization finishes, this method reschedules itself every 1000 ms without
        // limit.
        if (AdsManager.InitFinished()) {
            // A call while either downloader is busy is ignored, not queued.
            if (!web.downloading && !testweb.downloading) {
                // State and the previous response are cleared before sending, so IsLoaded and
                // IsAvailable read false until the new response is handled.
                bAvailable = false;
                bLoaded = false;
                bError = false;
                adUnitData = null;
                if (!AdsManager.IsTestMode()) {
                    web.send(GetEndpoint(), SdkUtils.stringToBytes(GetRequestJson().toString()));
                } else {
                    testweb.requestAd(GetEndpoint());
                }
            } else {
                AdsLogger.info("Already downloading unit id: " + adUnitId);
            }
        } else {
            AdsLogger.debug("Ad Request Download: Initialization is not finished. Delaying.");
            SdkUtils.scheduler.schedule(new TimerTask() {
                @Override
                public void run() {
                    Download();
                }
            }, 1000L);
        }
    }


    /**
     * This method is called on failure during the AdUnit initialization download.
     * Errors of this type are only logged.
     */
    void OnWWWError() {
        // Listeners are not notified of network failures; only the log records them.
        AdsLogger.error("Can not retrieve information for request: " + this.adUnitId);
    }

    /**
     * This method is called in the end of the Ad downloading cycle.
     *
     * @param bytes the raw bytes of a json object
     */
    void OnWWWFinished(byte[] bytes) {
        try {
            adUnitData = new JSONObject(SdkUtils.bytesToString(bytes));

            // A response with "errorcode" is reported to listeners with its "message" field, and
            // endpoints and params stay as they were.
            if (adUnitData.has("errorcode")) {
                AdsLogger.error("Error downloading ad: " + adUnitData.toString());
                eventDispatcher.notifyError(this, adUnitData.getString("message"));
            } else {
                // Endpoints and params are reconfigured from the response before the subclass
                // handles it in OnDownloadFinished.
                EndpointConfig.reconfigEndpoints(adUnitData);
                AdParams.reconfigParams(adUnitData);
                OnDownloadFinished();
            }
        } catch (Exception ex) {
            // Any failure, including unparsable JSON or a missing "message", is only logged, and
            // listeners hear nothing.
            AdsLogger.error(ex.getMessage());
        }
    }

    /**
     * Called on Download Finished
     */
    protected abstract void OnDownloadFinished();

    /**
     * Returns the content to be displayed for this request.
     *
     * @return a complete DisplayInfo instruction
     */
    abstract JSONObject GetDisplayContent();

    /**
     * Call this to show this ad.
     */
    public abstract void Show();

    /**
     * Call this to hide this ad.
     */
    public abstract void Hide();

    /**
     * Call this to begin downloading this ad.
     */
    public abstract void Load();

    /**
     * The endpoint this request is sent to.
     *
     * @return the endpoint of this request
     */
    protected abstract EndpointConfig.Endpoint GetEndpoint();

    /**
     * Called before sending the request to retrieve ad information from the server
     *
     * @return a formatted JSON object representing the request which will be sent as the body.
     */
    protected abstract JSONObject GetRequestJson();

    /**
     * Identifier under which this request is registered
     *
     * @return this request's id
     */
    abstract String GetRequestId();

    /**
     * Poll if a request of this type is available to deliver a Ad.
     *
     * @return a bool
     */
    public boolean IsAvailable() {
        return bAvailable;
    }

    /**
     * Returns true if a type of this request is already being displayed
     *
     * @return a bool
     */
    public boolean IsVisible() {

        return bVisible;
    }

    /**
     * Poll if a request of this type is ready to be displayed.
     *
     * @return a bool
     */
    boolean IsLoaded() {
        return bLoaded;
    }

    /**
     * Get the unit Id of this request
     *
     * @return a String containing this request's unit id
     */
    public String GetUnitId() {
        return adUnitId;
    }

    /**
     * Adds a RequestEventListener to this request
     *
     * @param listener a RequestEventListener to be notified when this requests events occur
     */
    public void AddEventListener(RequestEventListener listener) {
        eventDispatcher.addListener(listener);
    }

    /**
     * Removes a RequestEventListener from this request
     *
     * @param listener a RequestEventListener to remove.
     */
    public void RemoveEventListener(RequestEventListener listener) {
        eventDispatcher.removeListener(listener);
    }

    abstract void VisibilityChanged(Boolean visible);

    abstract void DisplayLoaded(int slotIndex);

    abstract void DisplayUnloaded();

    abstract void DisplayClosed();
}
