/*
 * Gson target with three string fields, all of which stay null when their keys are absent.
 */
package com.brarevel.freelancing.model.api;

/**
 * Reply to action "auto" (SplashActivity) or "login" (SignInActivity): the server's app version,
 * whether this device is signed in, and the reason when it is not.
 */
public class AutoSignNew {
    /**
     * Kept as a string exactly as sent, so callers compare it as text.
     */
    private String status;
    private String app_version;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getMsg() {
        return msg;
    }
}
