// Stand-in for the AppBrain SDK (com.appbrain): interstitial callbacks.
package com.appbrain;

public interface InterstitialListener {
    enum InterstitialError { }

    void onAdLoaded();

    void onAdFailedToLoad(InterstitialError error);

    void onPresented();

    void onDismissed(boolean clicked);

    void onClick();
}
