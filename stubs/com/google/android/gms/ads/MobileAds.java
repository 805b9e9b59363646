// Stand-in for Google Mobile Ads (com.google.android.gms.ads): there is nothing to initialize.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing, unlike Google's, which starts the SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
