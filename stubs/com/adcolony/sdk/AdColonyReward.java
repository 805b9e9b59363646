// Stand-in for the AdColony SDK (com.adcolony.sdk): the reward of one video; success is true only
// for a video watched to its end.
package com.adcolony.sdk;

/**
 * Keeps only success here; AdColony's reward also gives its amount, name and zone id.
 */
public class AdColonyReward {
    private final boolean success;

    AdColonyReward(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
