// Stand-in for the AppBrain SDK (com.appbrain): no ad network, so preload is answered on the main thread
// as loaded and show puts nothing on screen and ends at once as dismissed.
package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialBuilder {
    private InterstitialListener listener;

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setAdId(AdId adId) {
        return this;
    }

    public InterstitialBuilder setListener(InterstitialListener listener) {
        this.listener = listener;
        return this;
    }

    public InterstitialBuilder preload(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded();
            }
        });
        return this;
    }

    /**
     * Calls only onDismissed, never onPresented, unlike AppBrain, which presents the ad first.
     */
    public void show(Context context) {
        listener.onDismissed(false);
    }
}
