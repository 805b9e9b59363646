// Stand-in for the AdColony SDK (com.adcolony.sdk): a filled video interstitial; show puts nothing on
// screen and ends at once as a video watched to its end: the reward listener hears a success, then
// the ad closes.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is shown here, unlike AdColony, which plays the video first.
     */
    public void show() {
        if (AdColony.rewardListener != null) {
            AdColony.rewardListener.onReward(new AdColonyReward(true));
        }
        listener.onClosed(this);
    }
}
