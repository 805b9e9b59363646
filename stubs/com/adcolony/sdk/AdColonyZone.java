// Stand-in for the AdColony SDK (com.adcolony.sdk): an ad zone.
package com.adcolony.sdk;

/**
 * Empty here; AdColony's zone carries its id and details.
 */
public class AdColonyZone {
}
