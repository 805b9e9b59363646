/*
 * Sends the install and daily-active-use reports, plus fire-and-forget tracking pings. initialize
 * runs its work once per process: on first launch it sends an install report, and later launches
 * send a DAU report once the stored next-DAU time has passed. Both responses may reconfigure
 * endpoints and ad params. The INSTALLED flag and next-DAU time are stored only after a response
 * parses, so a failed report is retried on the next start. sendTracking posts an empty JSON body
 * and reads the reply only to log it.
 */
package com.evnotro.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class EventTracker {

    private static SharedPreferences prefs;

    static void initialize(Context context) {
        // The null check on prefs makes every call after the first a no-op.
        if (prefs == null) {
            prefs = context.getSharedPreferences("KDHJS8I472KD", Context.MODE_PRIVATE);
            if (prefs.getBoolean("INSTALLED", false)) {
                // A missing nextDAU defaults to 0, so the DAU report is treated as due.
                if (prefs.getLong("nextDAU", 0) < System.currentTimeMillis())
                    new DauCallback();
            } else
                new InstallCallback();
        }
    }

    /**
     * Null or empty URLs are ignored. Each call starts its own thread, with no queue and no retry.
     */
    public static void trackUrlAsync(final String urlString) {
        if (urlString == null || urlString.equals(""))
            return;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                EventTracker.sendTracking(urlString);
            }
        });
        thread.start();
    }


    static void sendTracking(String urlString) {
        try {
            URL url = new URL(urlString);
            AdsLogger.debug("Start Tracking: " + url.toString());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            // The Authorization header is added for every environment except the local server.
            if (!SdkUtils.isLocalServer()) {
                String authHeader = SdkUtils.getAuthHeader();
                connection.setRequestProperty("Authorization", authHeader);
            }
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);

            try {
                // The body is "{}", which is 2 bytes. Fixed-length streaming mode then requires
                // that exactly 2 bytes be written.
                byte[] jsonString = SdkUtils.stringToBytes("{}");

                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(jsonString.length);

                AdsLogger.debug("Tracking post: " + SdkUtils.bytesToString(jsonString));

                OutputStream out = connection.getOutputStream();
                out.write(jsonString);

                // Reading the response code sends the request. For error statuses, getInputStream
                // throws, and that is logged by the inner catch.
                AdsLogger.debug("Tracking response code is: " + connection.getResponseCode());
                InputStream in = connection.getInputStream();

                ByteArrayOutputStream swapStream = new ByteArrayOutputStream();

                byte[] buff = new byte[1024];
                int i;
                while ((i = in.read(buff)) != -1) {
                    swapStream.write(buff, 0, i);
                }

                AdsLogger.debug("Content is: " + SdkUtils.bytesToString(swapStream.toByteArray()));
            } catch (Exception ex) {
                AdsLogger.debug("Tracing request error: " + ex.getMessage());
            } finally {
                // The connection is disconnected whether or not the exchange succeeded. A
                // malformed URL fails earlier and is caught by the outer catch.
                connection.disconnect();
            }
        } catch (Exception ex) {
            AdsLogger.debug("Tracing request error: " + ex.getMessage());
        }
    }

    static class DauCallback implements WebRequest.DownloadCallback {
        /**
         * Constructing the callback is what sends the report, so creating the object is the
         * trigger.
         */
        public DauCallback() {
            new WebRequest(this).send(EndpointConfig.dauEndpoint, SdkUtils.stringToBytes(AdParams.dauParams.getParams().toString()));
        }

        @Override
        public void onError() {
            AdsLogger.debug("DAU Event: Error");
        }

        @Override
        public void onResult(byte[] data) {
            try {
                JSONObject d = new JSONObject(SdkUtils.bytesToString(data));
                EndpointConfig.reconfigEndpoints(d);
                AdParams.reconfigParams(d);

                SharedPreferences.Editor e = prefs.edit();
                // The value 1000 * 60 * 60 * 24 = 86 400 000 ms, which still fits in an int before
                // it is added to the long time.
                e.putLong("nextDAU", System.currentTimeMillis() + (1000 * 60 * 60 * 24));
                e.commit();
            } catch (Exception ex) {
                AdsLogger.error("DAU Event: " + ex.getMessage());
            }
        }
    }

    static class InstallCallback implements WebRequest.DownloadCallback {
        public InstallCallback() {
            new WebRequest(this).send(EndpointConfig.installEndpoint, SdkUtils.stringToBytes(AdParams.installParams.getParams().toString()));
        }

        @Override
        public void onError() {
            AdsLogger.debug("INSTALL Event: Error");
        }

        @Override
        public void onResult(byte[] data) {
            try {
                JSONObject d = new JSONObject(SdkUtils.bytesToString(data));
                EndpointConfig.reconfigEndpoints(d);
                AdParams.reconfigParams(d);

                SharedPreferences.Editor e = prefs.edit();
                // INSTALLED is set only here, after a parsed response, so until then every start
                // sends the install report again.
                e.putBoolean("INSTALLED", true);
                e.putLong("nextDAU", System.currentTimeMillis() + (1000 * 60 * 60 * 24));
                e.commit();
            } catch (Exception ex) {
                AdsLogger.error("INSTALL Event: " + ex.getMessage());
            }
        }
    }
}
