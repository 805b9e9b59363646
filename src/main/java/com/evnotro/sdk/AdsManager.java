package com.evnotro.sdk;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * AdsManager is the base component for all Ad serving actions.
 */
public class AdsManager {

    /**
     * Set only by InitTest and never reset. Decides between test and real downloads for every
     * request.
     */
    private static Boolean bTestMode = false;
    /**
     * Set by the private constructor; null until the first Init with a non-null activity.
     */
    private static AdsManager instance = null;
    static String ApiKey;
    /**
     * Weakly held so a destroyed activity's overlay can be collected. Keys are controller IDs.
     */
    private HashMap<String, WeakReference<DisplayController>> controllers = new HashMap<>();
    /**
     * Keyed by request ID, not unit ID.
     */
    private HashMap<String, AdsRequest> requests = new HashMap<>();

    static {
        AdsLogger.debug("Build configuration is: " + SdkUtils.getEnvironment());
    }

    private Context applicationContext;
    private AdContentManager displayInfo;

    private interface DisplayAction {
        void invoke(DisplayController ctrl);
    }

    enum AdType {
        BANNER,
        INTERSTITIAL,
        OFFERWALL,
        SUGGESTED_APPS,
    }

    /**
     * AdsManager Init with extra user data.
     * If you are running in test mode you don't need to send an api key.
     * The first call defines the api key for the rest of the app session. Any other call to init with a different api is an error.
     *
     * @param newKey        your Ads Api Key.
     * @param activity      the Activity to initialize with. Can be from any activity, but must not be null
     * @param extraUserData Extra user data.
     */
    public static void Init(String newKey, Activity activity, String extraUserData) {
        // String literals are interned, so this locks the same monitor as every
        // synchronized("MAIN_LOCK") block, including those in DisplayController.
        synchronized ("MAIN_LOCK") {
            if (activity != null) {
                // Only the first call creates the manager and fixes ApiKey. Later calls just add
                // an overlay to the given activity.
                if (instance == null) {
                    ApiKey = newKey;
                    new AdsManager(activity, extraUserData);
                } else {
                    instance.CreateDisplayController(activity);
                }

                // A differing key is only logged; ApiKey keeps its first value.
                if (!newKey.equals(ApiKey)) {
                    AdsLogger.error("Can't init Ads Manager twice with different App Keys.");
                }

                AdsLogger.debugFormat("Init - key: %s - activity: %s", newKey, activity.getPackageName());
            } else {
                AdsLogger.error("Init: Activity context can't be null");
            }
        }
    }

    /**
     * AdsManager Init.
     * If you are running in test mode you don't need to send an api key.
     * The first call defines the api key for the rest of the app session. Any other call to init with a different api is an error.
     *
     * @param newKey   your Ads Api Key.
     * @param activity the Activity to initialize with. Can be from any activity, but must not be null
     */
    public static void Init(String newKey, Activity activity) {
        Init(newKey, activity, "");
    }

    /**
     * AdsManager Init in test mode.
     *
     * @param activity the Activity to initialize with. Can be from any activity, but must not be null
     */
    public static void InitTest(Activity activity) {
        // Set before Init so the constructor already sees test mode and skips EventTracker.
        bTestMode = true;
        Init("--TEST--", activity);
    }

    /**
     * Creates an AdRequest of BANNER type
     *
     * @param UnitId your Ad Unit Id
     * @return a not yet usable AdsRequest, poll for a request.IsLoaded() to ensure it has a viable ad display.
     */
    public static AdsRequest CreateBannerRequest(String UnitId) {
        synchronized ("MAIN_LOCK") {
            // Init must have run first, because instance is dereferenced without a check; the same
            // holds for the other Create methods.
            return instance.FindOrCreateRequest(UnitId, AdType.BANNER);
        }
    }

    /**
     * Creates an AdRequest of INTERSTITIAL type
     *
     * @param UnitId your Ad Unit Id
     * @return a not yet usable AdsRequest, poll for a request.IsLoaded() to ensure it has a viable ad display
     */
    public static AdsRequest CreateInterstitialRequest(String UnitId) {
        synchronized ("MAIN_LOCK") {
            return instance.FindOrCreateRequest(UnitId, AdType.INTERSTITIAL);
        }
    }

    /**
     * Creates an AdRequest of OFFERWALL type
     *
     * @param UnitId your Ad Unit Id
     * @return a not yet usable AdsRequest, poll for a request.IsLoaded() to ensure it has a viable ad display
     */
    public static AdsRequest CreateOfferwallRequest(String UnitId) {
        synchronized ("MAIN_LOCK") {
            return instance.FindOrCreateRequest(UnitId, AdType.OFFERWALL);
        }
    }

    /**
     * Creates an AdRequest of SUGGESTED_APPS type
     *
     * @param UnitId your Ad Unit Id
     * @return a not yet usable AdsRequest, poll for a request.IsLoaded() to ensure it has a viable ad display
     */
    public static AdsRequest CreateSuggestedAppsRequest(String UnitId) {
        synchronized ("MAIN_LOCK") {
            return instance.FindOrCreateRequest(UnitId, AdType.SUGGESTED_APPS);
        }
    }

    static AdsManager get() {
        return instance;
    }

    static Boolean IsTestMode() {
        return bTestMode;
    }

    private AdsManager(Activity activity, String data) {
        // Assigned first so AdsManager.get() returns this object to anything reached during the
        // rest of construction.
        instance = this;
        applicationContext = activity.getApplicationContext();
        activity.getApplication().registerActivityLifecycleCallbacks(new ActivityTracker(activity));

        displayInfo = new AdContentManager();
        AdParams.ExtraParams.init(activity.getApplicationContext(), data);
        EndpointConfig.initEndpoints(activity);


        CreateDisplayController(activity);
        if (!bTestMode) {
            EventTracker.initialize(activity.getApplicationContext());
        }
    }

    private void CreateDisplayController(Activity activity) {
        // The overlay is added only when the activity has no view with this ID, so repeated Init
        // with one activity does not stack overlays.
        DisplayController controller = activity.findViewById(R.id.displaycontroller);

        if (controller == null) {
            activity.addContentView(activity.getLayoutInflater().inflate(R.layout.kads_overlay, null), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    void LoadRequest(final AdsRequest request) {
        // Content is stored before notifying, so each controller reads the updated
        // AdContentManager.
        displayInfo.updateContent(request.GetRequestId(), request.GetDisplayContent());

        DCIterate(new DisplayAction() {
            @Override
            public void invoke(DisplayController ctrl) {
                ctrl.onRequestLoaded(displayInfo, request.GetRequestId());
            }
        });


    }

    void ChangeVisibility(String requestId, Boolean visible) {
        displayInfo.updateVisibility(requestId, visible);
        UpdateAdsVisibility();
    }

    void RegisterDisplayController(DisplayController newController) {
        newController.applyDisplayInfo(displayInfo);
        controllers.put(newController.getControllerId(), new WeakReference<>(newController));
    }

    void UpdateAdsVisibility() {
        DCIterate(new DisplayAction() {
            @Override
            public void invoke(DisplayController ctrl) {
                ctrl.updateVisibility();
            }
        });
    }

    AdsRequest FindRequest(String requestId) {
        return requests.get(requestId);
    }

    void RotateDisplay(final String requestId) {
        DCIterate(new DisplayAction() {
            @Override
            public void invoke(DisplayController ctrl) {
                ctrl.onRequestLoaded(displayInfo, requestId);
            }
        });
    }

    /**
     * Dead references are skipped. The map is purged only when one pass finds more than 20 of
     * them, e.g. 21.
     */
    private void DCIterate(DisplayAction action) {
        int destroyedCounter = 0;
        for (WeakReference<DisplayController> wCtrl : controllers.values()) {
            DisplayController ctrl = wCtrl.get();
            if (ctrl != null) {
                action.invoke(ctrl);
            } else {
                ++destroyedCounter;
            }
        }
        if (destroyedCounter > 20) {
            PurgeNullControllers();
        }
    }

    /**
     * A request with the same unit ID is returned whatever its type, so adType only matters for a
     * new unit ID.
     */
    private AdsRequest FindOrCreateRequest(String UnitId, AdType adType) {
        AdsRequest ret = null;


        for (AdsRequest req : requests.values()) {
            if (req.GetUnitId().equals(UnitId)) {
                ret = req;
            }
        }

        if (ret == null) {
            switch (adType) {
                case BANNER:
                    ret = new BannerRequest(UnitId);
                    break;
                case INTERSTITIAL:
                    ret = new InterstitialRequest(UnitId);
                    break;
                case OFFERWALL:
                    ret = new OfferwallRequest(UnitId);
                    break;
                case SUGGESTED_APPS:
                    ret = new SuggestedAppsRequest(UnitId);
                    break;
            }
        }
        if (ret != null) {
            // Putting an existing request under its own ID leaves the map unchanged.
            requests.put(ret.GetRequestId(), ret);
        }

        return ret;
    }

    /**
     * Prefers a live controller's activity context and falls back to the application context.
     */
    Context GetValidContext() {
        for (WeakReference<DisplayController> wCtrl : controllers.values()) {
            DisplayController ctrl = wCtrl.get();
            if (ctrl != null) {
                return ctrl.getContext();
            }
        }

        return applicationContext;
    }

    static Boolean InitFinished() {
        // Initialization counts as finished once AdParams.userId is non-null. AdsRequest.Download
        // waits on this.
        return AdParams.userId != null;
    }

    private void PurgeNullControllers() {
        ArrayList<String> toPurge = new ArrayList<>();

        for (Map.Entry<String, WeakReference<DisplayController>> entry : controllers.entrySet()) {
            if (entry.getValue().get() == null) {
                toPurge.add(entry.getKey());
            }
        }

        for (String key : toPurge) {
            controllers.remove(key);
        }
    }

}
