// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): a banner view that shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An empty banner: it takes no room from the screen above it.
        setMeasuredDimension(0, 0);
    }

    /**
     * Loads nothing, unlike Facebook, which fetches and shows a banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
