// Stand-in for the AdColony SDK (com.adcolony.sdk): interstitial callbacks.
package com.adcolony.sdk;

/**
 * Has fewer callbacks than AdColony's listener, which also has onOpened and onExpiring.
 */
public abstract class AdColonyInterstitialListener {
    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public void onClosed(AdColonyInterstitial ad) {
    }
}
