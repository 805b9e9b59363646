// Stand-in for the AdColony SDK (com.adcolony.sdk): app options, kept for nothing here.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    /**
     * Drops the user id in this stub; AdColony keeps it.
     */
    public AdColonyAppOptions setUserID(String userId) {
        return this;
    }
}
