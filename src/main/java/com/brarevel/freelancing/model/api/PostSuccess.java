/*
 * Holds a bare status and msg pair as raw strings; callers decide on status and read msg for the
 * failure code.
 */
package com.brarevel.freelancing.model.api;

/**
 * Reply of a call that only reports success, or its failure code in msg.
 */
public class PostSuccess {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
