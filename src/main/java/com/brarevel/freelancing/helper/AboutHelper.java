/*
 * Computes the hex check value that goes with a device id and a time string.
 */
package com.brarevel.freelancing.helper;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Check value sent as "value" beside "device_id" and "timemap"; the server recomputes it.
 */
public class AboutHelper {

    /**
     * MD5 of deviceId followed by timemap, as 32 upper-case hex chars (the form SplashActivity
     * gives the device key).
     */
    public static String getCheckValue(String deviceId, String timemap) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        // Signum 1 makes BigInteger read the digest as a positive number, and %032X pads with
        // leading zeros, so a digest beginning with byte 0x0A still prints as "0A" followed by 30
        // more characters, 32 in all.
        return String.format("%032X", new BigInteger(1, md.digest((deviceId + timemap).getBytes())));
    }
}
