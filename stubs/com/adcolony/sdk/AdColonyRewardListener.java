// Stand-in for the AdColony SDK (com.adcolony.sdk): hears the reward at the end of a video.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
