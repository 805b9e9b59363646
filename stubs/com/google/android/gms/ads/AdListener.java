// Stand-in for Google Mobile Ads (com.google.android.gms.ads): interstitial callbacks.
package com.google.android.gms.ads;

/**
 * Has fewer callbacks than Google's, which also has onAdOpened and onAdClosed.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
