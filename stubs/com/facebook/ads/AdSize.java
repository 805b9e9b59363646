// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): banner sizes.
package com.facebook.ads;

public enum AdSize {
    /**
     * Only one size here; Facebook also has BANNER_HEIGHT_90 and RECTANGLE_HEIGHT_250.
     */
    BANNER_HEIGHT_50
}
