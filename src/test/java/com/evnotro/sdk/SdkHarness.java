/*
 * Gives Robolectric tests of the SDK a repeatable setup. reset clears the SDK's static fields by
 * reflection, and pointAt writes the ad server's URLs into the private preferences the SDK takes
 * its endpoints from, so both have to run before the SDK is initialised. await, pageFinished and
 * clickClose then drive the main looper and the WebView's client by hand in place of a renderer.
 * Events gathers listener callbacks into a list that tests poll through await.
 */
package com.evnotro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the SDK's tests and example under Robolectric: a fresh SDK per run, the ad server
 * stand-in as its saved endpoints, waiting for its background calls, and the renderer's part.
 */
public class SdkHarness {

    /** Records each event by name ("available", "loaded", "closed", "error: message"). */
    public static class Events implements RequestEventListener {
        /**
         * A copy-on-write list lets the test thread read the events through await while callbacks
         * add to it from the looper or another thread, with no ConcurrentModificationException.
         */
        public final List<String> list = new CopyOnWriteArrayList<>();
        /**
         * When set, each event is also printed with its unit id, for runs that are watched instead
         * of asserted.
         */
        private final boolean print;

        public Events(boolean print) {
            this.print = print;
        }

        private void add(AdsRequest request, String event) {
            list.add(event);
            if (print) System.out.println("event: " + request.GetUnitId() + " " + event);
        }

        @Override public void OnAdAvailable(AdsRequest request) { add(request, "available"); }
        @Override public void OnAdLoaded(AdsRequest request) { add(request, "loaded"); }
        @Override public void OnAdClosed(AdsRequest request) { add(request, "closed"); }
        /**
         * The message is kept inside the string, so one ordered list holds every kind of event and
         * tests compare plain strings.
         */
        @Override public void OnError(AdsRequest request, String message) { add(request, "error: " + message); }
    }

    /** The SDK keeps one manager per app session; this clears it so one JVM can init it again. */
    public static void reset() throws Exception {
        set(AdsManager.class, "instance", null);
        set(AdsManager.class, "bTestMode", false);
        set(EventTracker.class, "prefs", null);
    }

    /**
     * Works only on static fields, since the target object passed is null. A renamed field makes
     * getDeclaredField throw, so reset fails loudly instead of leaving old state behind.
     */
    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        // Lets the field be written even when it is not public.
        f.setAccessible(true);
        f.set(null, value);
    }

    public static Activity activity() {
        // setup() takes the activity through create, start and resume, so it is returned already
        // resumed.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Writes the saved-endpoint setting EndpointConfig reads at Init, one stand-in URL per endpoint. */
    public static void pointAt(Context context, AdServer server) {
        SharedPreferences.Editor e = context.getSharedPreferences("KDHJS8I472KD", Context.MODE_PRIVATE).edit();
        String[] keys = {"BANNER", "INTERSTITIAL", "OFFERWALL", "SUGGESTEDAPPS", "INSTALL", "DAU"};
        String[] names = {"banner", "interstitial", "offerwall", "suggested_apps", "install", "dau"};
        for (int i = 0; i < keys.length; i++) {
            e.putString(keys[i] + "ENDPOINT", server.url(names[i]));
        }
        // commit writes before it returns, unlike apply, so an Init right after this sees the
        // values.
        e.commit();
    }

    /** Runs the main looper until done holds, for at most about 10 s. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms come to about 10 s. Each round runs what background work has posted
        // to the main looper, then sleeps to let that work go on.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle and check catches a condition that came true during the final sleep. On
        // timeout the method returns false instead of throwing, so callers must assert on the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** The renderer's part: once the SDK has put content in the view, its page finishes loading. */
    public static void pageFinished(WebView view) throws InterruptedException {
        // Robolectric's WebView renders nothing, so onPageFinished never fires by itself. This
        // waits until the SDK has called loadDataWithBaseURL on the view.
        await(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        shadowOf(view).getWebViewClient().onPageFinished(view, "file:///android_asset/");
        // Runs whatever the SDK posted in reaction to the finished page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The renderer's part: the ad's close button navigates to ads://close. */
    public static void clickClose(WebView view) {
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "ads://close");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
