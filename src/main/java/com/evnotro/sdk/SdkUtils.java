/*
 * Shared helpers: one Timer for background scheduling, checks for network and active activities,
 * UTF-8 conversions, and screen metrics read through the manager's current context. It also holds
 * the build-environment switches that choose the endpoints and the Authorization header, and these
 * are constants, so currently only the production branch applies.
 */
package com.evnotro.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.util.Locale;
import java.util.Timer;

class SdkUtils {
    /**
     * A Timer runs all of its tasks one after another on a single background thread, so a slow
     * task delays the next ones.
     */
    static Timer scheduler = new Timer("SDK Scheduler");

    /**
     * Returns false when there is no valid context, as well as when no network is connected or
     * connecting.
     */
    static Boolean hasNetwork() {
        Context context = AdsManager.get().GetValidContext();
        if (context != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
        }

        return false;
    }

    static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /**
     * Null in gives null out. On an encoding failure it returns a marker string instead of
     * throwing.
     */
    static String bytesToString(byte[] data) {
        if (data == null)
            return null;

        try {
            return new String(data, "UTF-8");
        } catch (Exception ex) {
            AdsLogger.errorWithException("B2S Encoding error: " + ex.getMessage(), ex);
            return "BAD ENCODING?";
        }
    }

    /**
     * Null in gives null out. On an encoding failure it returns an empty array.
     */
    static byte[] stringToBytes(String value) {
        if (value == null)
            return null;

        try {
            return value.getBytes("UTF-8");
        } catch (Exception ex) {
            AdsLogger.errorWithException("S2B Encoding Error: " + ex.getMessage(), ex);
            return new byte[0];
        }
    }

    static Boolean isLandscape() {
        Context context = AdsManager.get().GetValidContext();
        if (context != null)
            return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        return false;
    }

    static int getScreenHeight() {
        Context context = AdsManager.get().GetValidContext();
        if (context != null)
            return context.getResources().getDisplayMetrics().heightPixels;

        // These fallback sizes (1920 here and 1080 for the width) are used whenever no valid
        // context is available.
        return 1920;
    }

    static int getScreenWidth() {
        Context context = AdsManager.get().GetValidContext();
        if (context != null)
            return context.getResources().getDisplayMetrics().widthPixels;

        return 1080;
    }

    /**
     * Heights are in pixels. For example, a screen height of 360 gives 50, 720 gives 75 and 1920
     * gives 150.
     */
    static int getBannerHeight() {
        int screenHeight = getScreenHeight();

        if (screenHeight <= 400)
            return 50;

        else if (screenHeight <= 720)
            return 75;

        return 150;
    }

    static String getOrientationName() {
        return isLandscape() ? "landscape" : "portrait";
    }

    /**
     * Width comes first and digits use Locale.US, so this gives, for example, "1080x1920".
     */
    static String getScreenSize() {
        return SdkUtils.format("%dx%d", getScreenWidth(), getScreenHeight());
    }

    /**
     * Returns the decoded header for staging or production, and an empty string otherwise.
     */
    static String getAuthHeader() {
        String staging = "QmFzaWMgUm01dFpHcGtlV1ZwZHpjeU9XZzRORGxLUkVaTFNrUkdPRGxUUVdaaGMyUmhaSE0wTlRrNGRHVnlhV1ptYW10a09qWTFOelUzTkRVM2JHcHpaR1puYTJwelpHRktTMHhUU0VSR1IwdElVMFJKVlZGUFNVUk9UVDgvUHpRemNtVm1hWFUzT0E9PQ==";
        String production = "QmFzaWMgVUZKa2FtUjVaV2wzTnpJNWFEZzBPVXBFUmt0S1JFWTRPVk5CWm1GelpHRmtjelExT1RoMFpYSnBabVpxYTJRNk5qVTNOVGMwTlRkRFRVUkVURkJTYW5Oa1lVcExURk5JUkVaSFMwaFRSRWxWVVU5SlJFNU5QejgvTkROeVpXWnBkVGM0";

        if (isStagingServer())
            return new String(Base64.decode(staging, Base64.DEFAULT));
        else if (isProduction())
            return new String(Base64.decode(production, Base64.DEFAULT));

        return "";
    }

    static boolean isLocalServer() {
        return false;
    }

    static boolean isStagingServer() {
        return false;
    }

    static boolean isProduction() {
        return true;
    }

    static String getEnvironment() {
        return "shipping";
    }

    /**
     * Readiness here means only that an activity is active. Connectivity is not consulted; that is
     * what hasNetwork checks.
     */
    static boolean isNetworkReady() {
        return ActivityTracker.hasActiveActivity();
    }

}
