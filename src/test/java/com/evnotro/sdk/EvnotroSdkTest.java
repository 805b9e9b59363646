package com.evnotro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import com.sun.net.httpserver.HttpServer;

import adserver.AdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EvnotroSdkTest {
    /**
     * The message the SDK reports when Hide is called on a full-screen request.
     */
    private static final String HIDE_ERROR = "error: Hide won't work here. Must wait for the user to close the ad.";

    /**
     * Collects each callback as text, in order; every test that uses listen() reads this list.
     */
    private final SdkHarness.Events events = new SdkHarness.Events(false);
    private Activity activity;
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        // Resets the harness before each test, so one test's init does not carry into the next.
        SdkHarness.reset();
        activity = SdkHarness.activity();
    }

    @After
    public void tearDown() {
        // Only the tests that call initServed create a server.
        if (server != null) server.stop();
    }

    private void initServed() throws Exception {
        server = new AdServer(AdServer.INVENTORY, 0);
        // The SDK is pointed at the local server before Init, so the first calls Init makes go to
        // it.
        SdkHarness.pointAt(activity, server);
        AdsManager.Init("key-123", activity);
    }

    private AdsRequest listen(AdsRequest request) {
        request.AddEventListener(events);
        return request;
    }

    private WebView view(int id) {
        return (WebView) activity.findViewById(id);
    }

    @Test
    public void initInTestModeAddsOverlay() {
        AdsManager.InitTest(activity);
        assertNotNull(activity.findViewById(R.id.displaycontroller));
        assertEquals(View.INVISIBLE, view(R.id.WebViewTop).getVisibility());
    }

    @Test
    public void initWithKeySendsInstall() throws Exception {
        initServed();
        // The SDK stores the install flag in this preferences file; the test polls for it instead
        // of sleeping for a fixed time.
        SharedPreferences prefs = activity.getSharedPreferences("KDHJS8I472KD", Context.MODE_PRIVATE);
        assertTrue(SdkHarness.await(() -> prefs.getBoolean("INSTALLED", false)));
        assertEquals(1, server.installs());
        // Init sends only the install call here, with no daily-active call.
        assertEquals(0, server.daus());
        assertEquals("user-1001", AdParams.userId);
    }

    @Test
    public void bannerShowLoadsShowsAndHides() throws Exception {
        initServed();
        AdsRequest banner = listen(AdsManager.CreateBannerRequest("banner-top"));
        WebView top = view(R.id.WebViewTop);
        banner.Show();
        SdkHarness.pageFinished(top);
        // A banner's Show loads and displays in one step, so only "loaded" is reported, with no
        // "available".
        assertEquals(Collections.singletonList("loaded"), events.list);
        assertTrue(banner.IsVisible());
        assertEquals(View.VISIBLE, top.getVisibility());
        assertTrue(SdkHarness.await(() -> server.trackingHits() == 1));

        banner.Hide();
        assertFalse(banner.IsVisible());
        assertEquals(View.INVISIBLE, top.getVisibility());
    }

    @Test
    public void bannerLoadReportsError() {
        AdsManager.InitTest(activity);
        listen(AdsManager.CreateBannerRequest("banner")).Load();
        // Banners may only be loaded through Show, so Load produces just this error.
        assertEquals(Collections.singletonList("error: Don't use Load with banners. Use Show instead."), events.list);
    }

    @Test
    public void interstitialLoadShowClose() throws Exception {
        AdsManager.InitTest(activity);
        AdsRequest ad = listen(AdsManager.CreateInterstitialRequest("interstitial"));
        WebView center = view(R.id.WebViewCenter);
        ad.Load();
        SdkHarness.pageFinished(center);
        // Load reports "available" when the ad is ready and "loaded" once its page has finished.
        assertEquals(Arrays.asList("available", "loaded"), events.list);

        ad.Show();
        assertTrue(ad.IsVisible());
        assertEquals(View.VISIBLE, center.getVisibility());

        SdkHarness.clickClose(center);
        assertEquals(Arrays.asList("available", "loaded", "closed"), events.list);
        assertFalse(ad.IsVisible());
        assertEquals(View.INVISIBLE, center.getVisibility());
    }

    @Test
    public void impressionCapReportsClosedInsteadOfShowing() throws Exception {
        initServed();
        AdsRequest ad = listen(AdsManager.CreateInterstitialRequest("interstitial-capped"));
        WebView center = view(R.id.WebViewCenter);
        ad.Load();
        SdkHarness.pageFinished(center);
        ad.Show();
        SdkHarness.clickClose(center);

        // The unit is capped after one impression, so this Show reports "closed" at once and stays
        // hidden; the page load that follows adds only "loaded".
        ad.Show();
        SdkHarness.pageFinished(center);
        assertEquals(Arrays.asList("available", "loaded", "closed", "closed", "loaded"), events.list);
        assertFalse(ad.IsVisible());
        assertEquals(View.INVISIBLE, center.getVisibility());

        // The capped Show is not repeated by a later load. The offerwall takes the center view and
        // unloads the interstitial; a plain Load reloads it.
        AdsManager.CreateOfferwallRequest("offerwall-main").Load();
        // The offerwall takes the center view, which unloads the interstitial.
        assertTrue(SdkHarness.await(() -> !ad.IsLoaded()));
        ad.Load();
        SdkHarness.pageFinished(center);
        // The reload adds a single "loaded" and nothing is shown, because the capped Show was not
        // kept pending.
        assertEquals(Arrays.asList("available", "loaded", "closed", "closed", "loaded", "loaded"), events.list);
        assertFalse(ad.IsVisible());
    }

    @Test
    public void listenerMayRemoveItselfInItsCallback() {
        AdsManager.InitTest(activity);
        SdkHarness.Events once = new SdkHarness.Events(false) {
            @Override public void OnError(AdsRequest request, String message) {
                super.OnError(request, message);
                // The listener removes itself inside its own callback; the second Hide then
                // reaches no listener, so the list holds one error.
                request.RemoveEventListener(this);
            }
        };
        AdsRequest ad = AdsManager.CreateInterstitialRequest("interstitial");
        ad.AddEventListener(once);
        ad.Hide();
        ad.Hide();
        assertEquals(Collections.singletonList(HIDE_ERROR), once.list);
    }

    @Test
    public void interstitialAndOfferwallHideReportError() {
        AdsManager.InitTest(activity);
        listen(AdsManager.CreateInterstitialRequest("interstitial")).Hide();
        listen(AdsManager.CreateOfferwallRequest("offerwall")).Hide();
        assertEquals(Arrays.asList(HIDE_ERROR, HIDE_ERROR), events.list);
    }

    @Test
    public void offerwallShowIsVisible() throws Exception {
        assertShownInTestMode(AdsManager::CreateOfferwallRequest);
    }

    @Test
    public void suggestedAppsShowIsVisible() throws Exception {
        assertShownInTestMode(AdsManager::CreateSuggestedAppsRequest);
    }

    /**
     * Offerwall and suggested apps both take the center view and follow this same path.
     */
    private void assertShownInTestMode(Function<String, AdsRequest> create) throws Exception {
        AdsManager.InitTest(activity);
        AdsRequest ad = listen(create.apply("fullscreen"));
        WebView center = view(R.id.WebViewCenter);
        // Unlike a banner, a full-screen Show without a prior Load still reports "available" and
        // then "loaded".
        ad.Show();
        SdkHarness.pageFinished(center);
        assertEquals(Arrays.asList("available", "loaded"), events.list);
        assertTrue(ad.IsVisible());
        assertEquals(View.VISIBLE, center.getVisibility());
    }

    @Test
    public void errorcodeReplyReportsItsMessage() throws Exception {
        initServed();
        listen(AdsManager.CreateInterstitialRequest("no-such-unit")).Load();
        // The server answers an unknown unit with an error code, and the SDK turns that into an
        // error event that carries the server's message.
        assertTrue(SdkHarness.await(() -> !events.list.isEmpty()));
        assertEquals(Collections.singletonList("error: Unknown interstitial ad unit: no-such-unit"), events.list);
    }

    @Test
    public void endpointsReplyMovesTheNextRequest() throws Exception {
        initServed();
        listen(AdsManager.CreateInterstitialRequest("interstitial-moving")).Load();
        assertTrue(SdkHarness.await(() -> events.list.contains("available")));

        listen(AdsManager.CreateOfferwallRequest("offerwall-main")).Load();
        // Waits for the offerwall's own "available" event.
        assertTrue(SdkHarness.await(() -> events.list.size() == 2));
        assertEquals(Arrays.asList("available", "available"), events.list);
        // The first reply named new endpoints, so the offerwall request goes to the new path and
        // the default path is never requested.
        assertTrue(server.paths().contains("/v2/offerwall"));
        assertFalse(server.paths().contains("/offerwall"));
    }

    @Test
    public void bodyDroppedAfter200IsFetchedAgain() throws Exception {
        AdsManager.InitTest(activity);
        AtomicInteger hits = new AtomicInteger();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers 200 with a chunked body; the first answer's connection drops before the body ends.
        http.createContext("/", x -> {
            // Reading the request body first lets the client finish writing its request.
            x.getRequestBody().readAllBytes();
            // A length of 0 makes HttpServer send a chunked body, so the client has no declared
            // length to check against.
            x.sendResponseHeaders(200, 0);
            x.getResponseBody().write("{}".getBytes());
            x.getResponseBody().flush();
            // Throwing on the first hit drops the connection before the final chunk, so the client
            // gets a 200 with an incomplete body.
            if (hits.incrementAndGet() == 1) throw new IOException("connection dropped mid-body");
            x.close();
        });
        http.start();
        List<String> results = new CopyOnWriteArrayList<>();
        try {
            // The override sends the dau request to this local server.
            EndpointConfig.dauEndpoint.setOverrideUrl("http://127.0.0.1:" + http.getAddress().getPort() + "/dau");
            new WebRequest(new WebRequest.DownloadCallback() {
                @Override public void onResult(byte[] data) { results.add(SdkUtils.bytesToString(data)); }
                @Override public void onError() { results.add("error"); }
            }).send(EndpointConfig.dauEndpoint, "{}".getBytes());
            assertTrue(SdkHarness.await(() -> !results.isEmpty()));
        } finally {
            http.stop(0);
        }
        // Exactly one result, the full body: the dropped answer gave neither an error nor a
        // partial result, and the second hit supplied the body.
        assertEquals(Collections.singletonList("{}"), results);
    }
}
