// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): the type the ad callbacks receive.
package com.facebook.ads;

/**
 * Declares nothing here; Facebook's Ad also has destroy and getPlacementId.
 */
public interface Ad {
}
