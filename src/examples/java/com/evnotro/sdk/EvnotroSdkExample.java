/*
 * Runs the same tour of the ad SDK twice on a fresh harness activity. testMode inits without a
 * key. withKey points the SDK at a local ad server, inits with a key, and after the tour waits for
 * the server's counters before printing them. tour drives a banner on the top WebView and an
 * interstitial on the center one through the shared events listener. It supplies the page-finished
 * and close-button signals itself, and reads IsVisible after each step.
 */
package com.evnotro.sdk;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServer;

/**
 * Example of the com.evnotro.sdk library part, in Robolectric on an activity: the SDK inits once in
 * test mode and once with a key against the ad server stand-in; each time it shows a banner and
 * loads, shows and closes an interstitial, printing the listener's events. WebView content does
 * not render here, so the example plays the renderer's part (page finished, the close button).
 * Run with: mvn test -Dtest=EvnotroSdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class EvnotroSdkExample {
    // Requests hold listeners weakly, so the example keeps this one.
    private final SdkHarness.Events events = new SdkHarness.Events(true);

    @Test
    public void testMode() throws Exception {
        // Runs first in each test, before any SDK call, so the two tests start from the same
        // harness state in either run order.
        SdkHarness.reset();
        Activity activity = SdkHarness.activity();
        System.out.println("== test mode: canned ads");
        AdsManager.InitTest(activity);
        tour(activity, "any-banner", "any-interstitial");
    }

    @Test
    public void withKey() throws Exception {
        SdkHarness.reset();
        AdServer server = new AdServer(AdServer.INVENTORY, 0);
        try {
            Activity activity = SdkHarness.activity();
            System.out.println("== with a key: ads from the stand-in at " + server.url(""));
            // Done before Init, so requests made while initialising already go to this server.
            SdkHarness.pointAt(activity, server);
            AdsManager.Init("example-key", activity, "example-user");
            tour(activity, "banner-top", "interstitial-main");
            // Blocks until the server has counted one install and two tracking hits, since those
            // requests reach it on other threads; the counters are printed only after that.
            SdkHarness.await(() -> server.installs() == 1 && server.trackingHits() == 2);
            System.out.println("stand-in counted " + server.installs() + " install, " + server.daus()
                    + " dau, " + server.trackingHits() + " tracking hits");
        } finally {
            server.stop();
        }
    }

    private void tour(Activity activity, String bannerId, String interstitialId) throws Exception {
        // top holds the banner and center the interstitial, matching the pageFinished and
        // clickClose calls below.
        WebView top = (WebView) activity.findViewById(R.id.WebViewTop);
        WebView center = (WebView) activity.findViewById(R.id.WebViewCenter);

        AdsRequest banner = AdsManager.CreateBannerRequest(bannerId);
        banner.AddEventListener(events);
        banner.Show();
        // Sent after Show, once the banner's WebView has been given its content, because the
        // page's finished signal is not produced here by itself.
        SdkHarness.pageFinished(top);
        System.out.println("banner " + bannerId + " visible: " + banner.IsVisible());

        AdsRequest interstitial = AdsManager.CreateInterstitialRequest(interstitialId);
        interstitial.AddEventListener(events);
        // Load, then the finished signal, then Show: the interstitial's page counts as finished
        // before it is shown.
        interstitial.Load();
        SdkHarness.pageFinished(center);
        interstitial.Show();
        System.out.println("interstitial " + interstitialId + " visible: " + interstitial.IsVisible());
        // The click on the close button inside center closes the interstitial, so IsVisible is
        // read again right after it.
        SdkHarness.clickClose(center);
        System.out.println("interstitial " + interstitialId + " visible after close: " + interstitial.IsVisible());

        banner.Hide();
        System.out.println("banner " + bannerId + " visible after Hide: " + banner.IsVisible());
    }
}
