/*
 * Callback set for the lifecycle of one ad request, covering availability, load, close and errors,
 * each given the AdsRequest it concerns.
 */
package com.evnotro.sdk;

/**
 * Receives the events of an AdsRequest. Requests hold their listeners weakly, so keep a reference
 * to yours.
 */
public interface RequestEventListener {
    void OnAdAvailable(AdsRequest request);

    void OnAdLoaded(AdsRequest request);

    void OnAdClosed(AdsRequest request);

    void OnError(AdsRequest request, String errorMessage);
}
