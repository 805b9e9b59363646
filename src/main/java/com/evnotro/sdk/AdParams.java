/*
 * Builds the JSON bodies the SDK sends from static state shared by every call. ExtraParams.init
 * records the app package and extra user data and seeds userId; reconfigParams may later replace
 * userId from a server reply. common assembles the shared fields, RequestParams adds screen size
 * and orientation for ad requests, and EventParams uses common as it is for events. Every body
 * reads the statics when it is built, so one built before init has an empty package and no user
 * id.
 */
package com.evnotro.sdk;

import android.content.Context;

import org.json.JSONObject;

/**
 * The parameters sent with every ad request and every install and dau event.
 */
class AdParams {
    /**
     * Null until ExtraParams.init has run; AdsManager.InitFinished waits for it.
     */
    static String userId = null;

    /**
     * Each instance holds only its type string, so one instance per ad type serves every call.
     */
    static RequestParams bannerParams = new RequestParams("banner");
    static RequestParams interstitialParams = new RequestParams("interstitial");
    static RequestParams offerwallParams = new RequestParams("offerwall");
    static RequestParams suggestedAppsParams = new RequestParams("suggested_apps");

    /**
     * Event bodies differ only in their type value.
     */
    static EventParams installParams = new EventParams("install");
    static EventParams dauParams = new EventParams("dau");

    /**
     * What the app passed to Init, kept for every call.
     */
    static class ExtraParams {
        static String appPackage = "";
        static String extraUserData = "";

        static void init(Context context, String extraUserData) {
            appPackage = context.getPackageName();
            ExtraParams.extraUserData = extraUserData;
            // userId starts equal to the extra user data; a later reconfigParams can overwrite it
            // with the server's id.
            userId = extraUserData;
        }
    }

    /**
     * Reads the user id a server reply assigns under "config.user_id", beside the
     * "config.endpoints" that EndpointConfig.reconfigEndpoints reads.
     */
    static void reconfigParams(JSONObject d) {
        try {
            // Both keys must be present. A reply without them leaves userId unchanged. A config
            // that is not an object throws, and the error is only logged, so the old userId is
            // kept.
            if (d.has("config") && d.getJSONObject("config").has("user_id")) {
                userId = d.getJSONObject("config").getString("user_id");
            }
        } catch (Exception ex) {
            AdsLogger.error("Params reconfig error: " + ex.getMessage());
        }
    }

    /**
     * Throws only through JSONObject.put; RequestParams.toJson passes the exception on, while
     * EventParams catches it.
     */
    private static JSONObject common(String type) throws Exception {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("api_key", AdsManager.ApiKey);
        // While userId is null, this put removes the key instead of storing null, so the body has
        // no user_id at all.
        json.put("user_id", userId);
        json.put("app_package", ExtraParams.appPackage);
        json.put("extra_user_data", ExtraParams.extraUserData);
        json.put("environment", SdkUtils.getEnvironment());
        return json;
    }

    /**
     * The body of an ad request, to which the request adds its ad_unit_id.
     */
    static class RequestParams {
        private String type;

        RequestParams(String type) {
            this.type = type;
        }

        JSONObject toJson() throws Exception {
            JSONObject json = common(type);
            // Screen size and orientation are read on each toJson call, so a rotation between
            // requests shows in the next body.
            json.put("screen_size", SdkUtils.getScreenSize());
            json.put("orientation", SdkUtils.getOrientationName());
            return json;
        }
    }

    /**
     * The body of an install or dau event.
     */
    static class EventParams {
        private String type;

        EventParams(String type) {
            this.type = type;
        }

        JSONObject getParams() {
            try {
                return common(type);
            } catch (Exception ex) {
                AdsLogger.error("Event params: " + ex.getMessage());
                // On failure it returns an empty object rather than null, so callers never have to
                // handle null.
                return new JSONObject();
            }
        }
    }
}
