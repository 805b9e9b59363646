/*
 * Shared fixture for app tests under Robolectric. Before each test, a BackendServer starts from a
 * JSON data file and the device id is set. Helpers drive the app from the splash to the next
 * screen by reading started intents, tap drawer rows, and read views after forcing a fixed-size
 * layout. Waits advance the main looper in bounded steps until a reply has been handled, and
 * dataCopy lets a test run the server on edited data.
 */
package com.brarevel.freelancing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * Runs the app as the launcher does: the backend stand-in answers on 127.0.0.1:443 (fresh state for
 * each test), the device has an ANDROID_ID, and activities the app starts are built from the
 * started intents.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Device id set before each test; a test can overwrite it, as SignInTest does, to look like a
     * device the server does not know.
     */
    protected static final String DEVICE = "0123456789abcdef";
    protected BackendServer server;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        // Started first so the app's first request finds it; overriding dataFile() changes the
        // data it serves.
        server = BackendServer.start(Paths.get(dataFile()));
        app = RuntimeEnvironment.getApplication();
        // Set before any activity is built, so the app sees this id from its first screen.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    @After
    public void stopBackend() {
        // Stopping frees the port for the next test's server.
        server.stop();
    }

    protected String dataFile() {
        return "stubs/backend/data.json";
    }

    /** Opens the splash, grants location at its prompt and returns the activity it starts. */
    protected Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Granting before the result callback means any permission check made inside
        // onRequestPermissionsResult also sees it as granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        splash.onRequestPermissionsResult(999, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        return nextActivity();
    }

    /** The next activity intent that names a component, waiting for the backend's answer. */
    protected Intent nextActivity() {
        // A one-element array, because the lambda can only capture effectively final locals.
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            // getNextStartedActivity consumes each intent it returns, so intents without a
            // component are dropped while waiting.
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        // Null if no matching intent arrived within idleUntil's bound, so the caller then fails on
        // the null.
        return next[0];
    }

    protected MainActivity startMain() {
        Intent intent = launch();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Taps the drawer's menu row at position. */
    protected void tapMenu(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.listMenu);
        // Scrolling and then laying out at a fixed size makes a holder exist for position; without
        // the layout, findViewHolderForAdapterPosition finds none.
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("menu row " + position, holder);
        holder.itemView.performClick();
        idle();
    }

    protected static void layout(View view) {
        // Exactly 480 by 800 pixels, so which rows get laid out does not depend on the test device
        // configuration.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    protected static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainContent);
    }

    /** Waits, in bounded steps, until the screen's request has been answered. */
    protected static void idleUntil(BooleanSupplier condition) {
        // At most 150 rounds of 10 ms looper time plus a 20 ms real sleep, which is 1.5 s of
        // looper time and about 3 s of wall time. Hitting the bound returns silently, so the
        // caller's next assertion reports the failure.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // The real sleep gives the server time to answer on its own thread; advancing the
                // looper alone does not wait for that.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, and the loop carries on until its bound.
                Thread.currentThread().interrupt();
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of labelId in the row at position of the list listId under root, scrolled to and laid out. */
    protected static String row(View root, int listId, int position, int labelId) {
        RecyclerView list = root.findViewById(listId);
        list.scrollToPosition(position);
        layout(list);
        // Throws a NullPointerException when no holder exists at position even after layout.
        return text(list.findViewHolderForAdapterPosition(position).itemView, labelId);
    }

    /** A temporary copy of the seed data file with target replaced, for dataFile() or a restart. */
    protected static String dataCopy(String target, String replacement) {
        try {
            // Each call leaves one temporary file, removed only when the JVM exits.
            java.io.File copy = java.io.File.createTempFile("data", ".json");
            copy.deleteOnExit();
            String seed = new String(java.nio.file.Files.readAllBytes(Paths.get("stubs/backend/data.json")), "UTF-8");
            // String.replace swaps every occurrence; a target absent from the seed silently yields
            // an unchanged copy.
            java.nio.file.Files.write(copy.toPath(), seed.replace(target, replacement).getBytes("UTF-8"));
            return copy.getPath();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null until a toast has been shown, which is why tests wait on it being non-null.
     */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
