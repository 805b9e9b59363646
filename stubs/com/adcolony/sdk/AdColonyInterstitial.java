// Stand-in for the AdColony SDK (com.adcolony.sdk): a filled video interstitial; show puts nothing on
// screen and ends at once as closed.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public void show() {
        listener.onClosed(this);
    }
}
