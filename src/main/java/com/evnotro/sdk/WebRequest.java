/*
 * Sends one POST payload to an endpoint's URL on a background thread and reports the body through
 * DownloadCallback. send raises the downloading flag under "MAIN_LOCK" and starts a DownloadTask.
 * The task retries once per second while the network is up, moves to the endpoint's next URL after
 * five failed attempts, and ends in onSuccess or onFailure. Both clear the flag under the same
 * lock before calling the listener.
 */
package com.evnotro.sdk;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class WebRequest {

    boolean downloading = false;
    private DownloadCallback listener;
    /**
     * Holds the latest task started by send.
     */
    private DownloadTask request;

    WebRequest(DownloadCallback listener){
        this.listener = listener;
    }

    /**
     * Also reached from send's catch while the lock is already held, which works because Java
     * monitors are reentrant.
     */
    private void onFailure(){
        synchronized ("MAIN_LOCK") {
            AdsLogger.error("AdsWebRequest: Could not complete request.");
            downloading = false;
            listener.onError();
        }
    }
    private void onSuccess(byte[] response){
        synchronized ("MAIN_LOCK") {
            downloading = false;
            listener.onResult(response);
        }
    }

    public void send(EndpointConfig.Endpoint source, byte[] payload){
        // Only one request is in flight at a time. A request arriving meanwhile is dropped with
        // just a log line. The check and the set hold "MAIN_LOCK", as the clearing does.
        synchronized ("MAIN_LOCK") {
            if (downloading) {
                AdsLogger.error("WWW Already downloading.");
                return;
            }
            try {
                downloading = true;
                request = new DownloadTask(source, payload);
                // A new thread per request; send returns right after start, without waiting.
                Thread thread = new Thread(this.request);
                thread.start();

            } catch (Exception e) {
                AdsLogger.error("AdsWebRequest: " + e.getMessage());
                onFailure();
            }
        }
    }

    class DownloadTask implements Runnable {

        EndpointConfig.Endpoint source;
        int retries = 0;
        int responseCode = 0;
        byte[] response;
        byte[] payload;

        /**
         * Milliseconds, applied separately to connecting and to each read.
         */
        final int timeout = 10000;

        DownloadTask(EndpointConfig.Endpoint source, byte[] payload){
            this.source = source;
            this.payload = payload;
        }

        private void pause(){
            try{
                Thread.sleep(1000);
            } catch (Exception e){
                AdsLogger.error("Error waiting WWW: " + e.getMessage());
            }
        }

        private void download(){
            try {
                URL url = this.source.getUrl();
                AdsLogger.debug("Start Download: " + url.toString());

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // The Authorization header is left out when SdkUtils reports a local server.
                if(!SdkUtils.isLocalServer()) { urlConnection.setRequestProperty("Authorization", SdkUtils.getAuthHeader()); }
                urlConnection.setConnectTimeout(timeout);
                urlConnection.setReadTimeout(timeout);

                try {
                    urlConnection.setDoOutput(true);
                    // The declared length must match the bytes written at the next step.
                    urlConnection.setFixedLengthStreamingMode(payload.length);
                    AdsLogger.debug("Sending payload: " + SdkUtils.bytesToString(payload));

                    urlConnection.getOutputStream().write(payload);

                    // Any code other than 200, including other 2xx codes, counts as a failed
                    // attempt, and so does an exception while sending or reading the body.
                    this.responseCode = urlConnection.getResponseCode();
                    AdsLogger.debug("Response code is: " + responseCode);
                    InputStream inputStream = urlConnection.getInputStream();

                    int bytesRead = 0;
                    byte[] buffer = new byte[1024];
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        byteArrayOutputStream.write(buffer, 0, bytesRead);
                    }
                    this.response = byteArrayOutputStream.toByteArray();
                    AdsLogger.debug("Content is: " + SdkUtils.bytesToString(this.response));

                } catch (Exception e) {
                    AdsLogger.error("AdsWebRequest: " + e.getMessage());
                    this.responseCode = 0;
                } finally{
                    urlConnection.disconnect();
                }

            } catch (Exception e) {
                AdsLogger.error("AdsWebRequest: " + e.getMessage());
            }
        }

        /**
         * Attempts are counted only while the network is up. With no network, the loop just pauses
         * and repeats until it returns. Example: a source with two URLs gets five attempts on
         * each, about a second apart, before onFailure, assuming isExhausted turns true after the
         * second URL.
         */
        void fetchWithRetries(){
            Boolean isFinished = false;

            do {

                if(SdkUtils.hasNetwork()) {
                    this.retries++;
                    this.download();

                    if (this.responseCode == 200) {
                        onSuccess(this.response);
                        isFinished = true;
                    } else if (this.retries >= 5) {

                        // After five failed attempts switch to the next URL, or give up when none is left
                        if (!this.source.isExhausted()) {
                            this.source.advanceUrl();
                            this.retries = 0;
                        } else {
                            onFailure();
                            isFinished = true;
                        }

                    }
                }
                // Runs on every pass, including the one that finishes, so the thread ends about
                // one second after the callback.
                pause();

            }while (!isFinished);

        }

        @Override
        public void run(){
            // Resets state so each run starts with a full set of five attempts.
            this.responseCode = 0;
            this.retries = 0;

            this.fetchWithRetries();
        }

    }

    interface DownloadCallback {
        void onResult(byte[] data);
        void onError();
    }
}
