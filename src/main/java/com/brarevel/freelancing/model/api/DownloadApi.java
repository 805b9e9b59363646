/*
 * Only status is mapped; Gson ignores any other keys in the reply.
 */
package com.brarevel.freelancing.model.api;

/**
 * Reply to mod "team", action "chl-suc".
 */
public class DownloadApi {
    private String status;

    public String getStatus() {
        return status;
    }
}
