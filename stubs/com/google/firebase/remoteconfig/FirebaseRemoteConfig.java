// Stand-in for Firebase Remote Config: the type only (MainActivity declares a field of it, calls nothing).
package com.google.firebase.remoteconfig;

/**
 * Empty, unlike Firebase's, which has getInstance and fetch.
 */
public class FirebaseRemoteConfig {
}
