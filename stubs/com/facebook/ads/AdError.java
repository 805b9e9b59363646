// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): the error type of onError.
package com.facebook.ads;

/**
 * Empty here; Facebook's AdError carries an error code and message.
 */
public class AdError {
}
