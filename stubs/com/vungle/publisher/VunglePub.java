// Stand-in for the Vungle SDK (com.vungle.publisher): no ad network, so loadAd is answered on the main
// thread as available and playAd puts nothing on screen and ends at once as a complete view.
package com.vungle.publisher;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();
    private final AdConfig globalAdConfig = new AdConfig();
    private final List<VungleAdEventListener> listeners = new ArrayList<>();
    private final Set<String> playable = new HashSet<>();

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }

    public void clearAndSetEventListeners(VungleAdEventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    /**
     * Needs no init call here, unlike Vungle, which loads only after init.
     */
    public void loadAd(final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                playable.add(placementId);
                for (VungleAdEventListener l : new ArrayList<>(listeners)) {
                    l.onAdAvailabilityUpdate(placementId, true);
                }
            }
        });
    }

    public boolean isAdPlayable(String placementId) {
        return playable.contains(placementId);
    }

    // The listeners are copied first: onAdEnd may replace them (AdValleyFragment reloads there).
    public void playAd(String placementId, AdConfig adConfig) {
        // No onAdStart comes before onAdEnd here, unlike Vungle, which starts the ad first.
        playable.remove(placementId);
        for (VungleAdEventListener l : new ArrayList<>(listeners)) {
            l.onAdEnd(placementId, true, false);
        }
    }
}
