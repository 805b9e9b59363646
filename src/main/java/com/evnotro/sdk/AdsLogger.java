/*
 * Sends every SDK log line through android.util.Log under one fixed tag, at debug, info and error
 * levels; the formatted variants build their text with SdkUtils.format first.
 */
package com.evnotro.sdk;

import android.util.Log;

/**
 * The SDK's log, written through android.util.Log under one tag.
 */
class AdsLogger {
    private static final String TAG = "EvnotroAds";

    static void debug(String message) {
        Log.d(TAG, message);
    }

    static void info(String message) {
        Log.i(TAG, message);
    }

    static void error(String message) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.e.
        Log.e(TAG, String.valueOf(message));
    }

    static void debugFormat(String format, Object... args) {
        debug(SdkUtils.format(format, args));
    }

    static void errorFormat(String format, Object... args) {
        error(SdkUtils.format(format, args));
    }

    /**
     * Passing the exception makes Log.e write its stack trace after the message.
     */
    static void errorWithException(String message, Exception ex) {
        Log.e(TAG, message, ex);
    }
}
