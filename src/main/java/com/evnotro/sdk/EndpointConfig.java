/*
 * Keeps one Endpoint for each kind of server call, built from base64-encoded URLs chosen by the
 * build environment. Each Endpoint can also hold an override URL persisted in SharedPreferences.
 * initEndpoints must run before anything else here, because it sets prefs, which every Endpoint
 * constructor reads to restore a saved override. reconfigEndpoints applies overrides sent in
 * server JSON. An Endpoint uses its override when one is set, and otherwise walks its built-in
 * list from the last entry down to the first, with isExhausted telling callers when the first
 * entry is reached.
 */
package com.evnotro.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class EndpointConfig {
    static Endpoint bannerEndpoint;
    static Endpoint interstitialEndpoint;
    static Endpoint offerwallEndpoint;
    static Endpoint suggestedAppsEndpoint;
    static Endpoint installEndpoint;
    static Endpoint dauEndpoint;
    private static SharedPreferences prefs;

    /**
     * These are the preference keys under which each endpoint's override URL is persisted.
     */
    private static String bannerKey = "BANNERENDPOINT";
    private static String interstitialKey = "INTERSTITIALENDPOINT";
    private static String offerwallKey = "OFFERWALLENDPOINT";
    private static String suggestedAppsKey = "SUGGESTEDAPPSENDPOINT";
    private static String installKey = "INSTALLENDPOINT";
    private static String dauKey = "DAUENDPOINT";

    static void initEndpoints(Context context){
        // This is the same preferences file that EventTracker uses for its install and DAU state.
        prefs = context.getSharedPreferences("KDHJS8I472KD", Context.MODE_PRIVATE);

        // Exactly one branch is taken. With the flags SdkUtils currently returns, that is the
        // production branch. If no flag were true, every endpoint would stay null.
        if(SdkUtils.isLocalServer()){
            bannerEndpoint = new Endpoint(bannerKey, new String[]{"aHR0cDovLzE5Mi4xNjguMTYuMTM2OjgwODAvQmFubmVyUmVzcG9uc2VfVjIudHh0"});
            interstitialEndpoint = new Endpoint(interstitialKey, new String[]{"aHR0cDovLzE5Mi4xNjguMTYuMTM2OjgwODAvSW50ZXJzdGl0aWFsUmVzcG9uc2VfVjJURVNULnR4dA"});
            offerwallEndpoint = new Endpoint(offerwallKey, new String[]{"aHR0cDovLzE5Mi4xNjguMTYuMTM2OjgwODAvT2ZmZXJ3YWxsUmVzcG9uc2VfVjIudHh0"});
            suggestedAppsEndpoint = new Endpoint(suggestedAppsKey, new String[]{"aHR0cDovLzE5Mi4xNjguMTYuMTM2OjgwODAvU3VnZ2VzdGVkQXBwc1Jlc3BvbnNlLnR4dA"});
            installEndpoint = new Endpoint(installKey, new String[]{"aHR0cDovLzE5Mi4xNjguMTYuMTM2OjgwODAvSU5TVEFMTC50eHQ"});
            dauEndpoint = new Endpoint(dauKey, new String[]{"aHR0cDovLzE5Mi4xNjguMTYuMTM2OjgwODAvREFVLnR4dA"});
        }else if(SdkUtils.isStagingServer()){
            bannerEndpoint = new Endpoint(bannerKey, new String[]{"aHR0cDovL2Fkc2VydmVyLXRzdDEua2ltaWEuZXMvc2RrL21vYmlsZS9hZF91bml0L2Jhbm5lcg"});
            interstitialEndpoint = new Endpoint(interstitialKey, new String[]{"aHR0cDovL2Fkc2VydmVyLXRzdDEua2ltaWEuZXMvc2RrL21vYmlsZS9hZF91bml0L2ludGVyc3RpdGlhbA"});
            offerwallEndpoint = new Endpoint(offerwallKey, new String[]{"aHR0cDovL2Fkc2VydmVyLXRzdDEua2ltaWEuZXMvc2RrL21vYmlsZS9hZF91bml0L29mZmVyd2FsbA"});
            suggestedAppsEndpoint = new Endpoint(suggestedAppsKey, new String[]{"aHR0cDovL2Fkc2VydmVyLXRzdDEua2ltaWEuZXMvc2RrL21vYmlsZS9hZF91bml0L3N1Z2dlc3RlZF9hcHBz"});
            installEndpoint = new Endpoint(installKey, new String[]{"aHR0cDovL2Fkc2VydmVyLXRzdDEua2ltaWEuZXMvc2RrL21vYmlsZS9pbnN0YWxs"});
            dauEndpoint = new Endpoint(dauKey, new String[]{"aHR0cDovL2Fkc2VydmVyLXRzdDEua2ltaWEuZXMvc2RrL21vYmlsZS9kYXU"});
        }else if(SdkUtils.isProduction()){
            bannerEndpoint = new Endpoint(bannerKey, new String[]{"aHR0cHM6Ly9sb3Bob3Bob3JhY2FjdHVzLmNvbS9zZGsvbW9iaWxlL2FkX3VuaXQvYmFubmVy"});
            interstitialEndpoint = new Endpoint(interstitialKey, new String[]{"aHR0cHM6Ly9sb3Bob3Bob3JhY2FjdHVzLmNvbS9zZGsvbW9iaWxlL2FkX3VuaXQvaW50ZXJzdGl0aWFs"});
            offerwallEndpoint = new Endpoint(offerwallKey, new String[]{"aHR0cHM6Ly9sb3Bob3Bob3JhY2FjdHVzLmNvbS9zZGsvbW9iaWxlL2FkX3VuaXQvb2ZmZXJ3YWxs"});
            suggestedAppsEndpoint = new Endpoint(suggestedAppsKey, new String[]{"aHR0cHM6Ly9sb3Bob3Bob3JhY2FjdHVzLmNvbS9zZGsvbW9iaWxlL2FkX3VuaXQvc3VnZ2VzdGVkX2FwcHM="});
            installEndpoint = new Endpoint(installKey, new String[]{"aHR0cHM6Ly9sb3Bob3Bob3JhY2FjdHVzLmNvbS9zZGsvbW9iaWxlL2luc3RhbGw="});
            dauEndpoint = new Endpoint(dauKey, new String[]{"aHR0cHM6Ly9sb3Bob3Bob3JhY2FjdHVzLmNvbS9zZGsvbW9iaWxlL2RhdQ=="});
        }
    }

    /**
     * Expects {"config":{"endpoints":[{"endpoint":"banner","url":...}]}}, and a missing "config"
     * or "endpoints" changes nothing. An unknown name is logged and skipped, but an item missing
     * "endpoint" or "url" throws and stops the remaining items.
     */
    static void reconfigEndpoints(JSONObject d) {
        try {
            if (d.has("config") && d.getJSONObject("config").has("endpoints")) {
                JSONArray list = d.getJSONObject("config").getJSONArray("endpoints");

                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    String endpoint = item.getString("endpoint");
                    String url = item.getString("url");
                    EndpointConfig.Endpoint end;
                    switch (endpoint)
                    {
                        case "banner":
                            end = bannerEndpoint;
                            break;

                        case "interstitial":
                            end = interstitialEndpoint;
                            break;

                        case "offerwall":
                            end = offerwallEndpoint;
                            break;

                        case "suggested_apps":
                            end = suggestedAppsEndpoint;
                            break;

                        case "dau":
                            end = dauEndpoint;
                            break;

                        case "install":
                            end = installEndpoint;
                            break;

                        default:
                            AdsLogger.error("Reconfig Error in endpoint: " + endpoint);
                            continue;
                    }

                    // The URL is stored as given, not base64-decoded, and its format is checked
                    // only later, when buildUrl parses it.
                    end.setOverrideUrl(url);
                }
            }
        } catch (Exception ex) {
            AdsLogger.error("Endpoint reconfig error: " + ex.getMessage());
        }
    }

    /**
     * Holds a fixed list of decoded URLs, a cursor into it and an optional override. The override
     * wins whenever it is set.
     */
    static class Endpoint {
        private String overrideUrl;
        private ArrayList<String> urls = null;
        /**
         * urlCount is fixed at construction, and urlIndex runs from urlCount - 1 down to 0.
         */
        private int urlCount = 0;
        private int urlIndex = 0;
        private String key;

        Endpoint(String key, String[] urls) {
            this.key = key;
            this.urls = new ArrayList<String>();

            for (int i = 0; i < urls.length; i++) {
                // Each entry is decoded once here with Base64.DEFAULT and kept as plain text.
                String b = new String(Base64.decode(urls[i], Base64.DEFAULT));
                this.urls.add(b);
            }

            urlCount = this.urls.size();
            // The index is reset to the last URL before a saved override, if any, is restored on
            // top of it.
            resetIndex();

            loadSaved();
        }

        /**
         * Returns null instead of throwing when the override or the current entry is not a valid
         * URL.
         */
        private URL buildUrl() {
            try {
                if (overrideUrl != null)
                    return new URL(overrideUrl);
                return new URL(urls.get(urlIndex));
            } catch (Exception ex) {
                AdsLogger.error("BAD ENDPOINT FORMAT: " + ex.getMessage());
                return null;
            }
        }

        /**
         * On a malformed URL, resetIndex drops the override in memory and the built-in URL at the
         * reset index is tried. The copy saved in preferences is left as it was, and the second
         * attempt may still return null.
         */
        public URL getUrl() {
            URL url = buildUrl();
            if (url == null) {
                resetIndex();
                url = buildUrl();
            }

            return url;
        }

        /**
         * resetIndex clears any old override and rewinds the list before the new override is set
         * and written through.
         */
        void setOverrideUrl(String url) {
            resetIndex();
            overrideUrl = url;

            save();
        }

        /**
         * True once no override is set and the cursor is on the first entry. With a single
         * built-in URL, this is true whenever there is no override.
         */
        Boolean isExhausted() {
            return (overrideUrl == null && urlIndex == 0);
        }

        /**
         * With an override set, this drops it and returns to the last built-in URL. Otherwise it
         * steps down: with three URLs, 2 → 1 → 0, and then -1 wraps back to 2.
         */
        void advanceUrl() {
            if (overrideUrl == null) {
                urlIndex--;
                if (urlIndex >= 0)
                    return;
            }

            resetIndex();
        }

        void resetIndex() {
            urlIndex = urlCount - 1;
            overrideUrl = null;
        }

        void loadSaved() {
            // Precondition: prefs must already be set by initEndpoints.
            String saved = prefs.getString(key, null);
            if (saved != null)
                setOverrideUrl(saved);
        }

        void save() {
            // commit writes synchronously on the calling thread.
            prefs.edit().putString(key, overrideUrl).commit();
        }
    }
}
