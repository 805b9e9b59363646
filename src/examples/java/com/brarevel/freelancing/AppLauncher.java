/*
 * Scripts one launch of the app under Robolectric with native graphics and records what each
 * screen shows. launch drives the sequence: it starts the backend, fixes the device id, opens
 * SplashActivity, answers the location prompt and then follows up to three started activities.
 * waitForNextActivity and idle advance the main looper in 100 ms rounds and also sleep in real
 * time, so work finishing on other threads can post back. show lays out, draws and saves each
 * screen, then hands its text to printText. The backend is stopped in the finally block even when
 * a step throws.
 */
package com.brarevel.freelancing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;


import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * Starts the app in its host, Robolectric, as a user opens it: the backend stand-in answers on this
 * machine, the launcher plays the device (its ANDROID_ID, the location permission grant) and
 * follows each activity that the app starts, printing each screen's text and saving a PNG of it
 * under target/screens. Run with {@code mvn test -Dtest=AppLauncher}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // The data path comes from the backend.data system property and falls back to the stubs
        // file when the property is unset. The server is started before any activity is built.
        BackendServer server = BackendServer.start(Paths.get(System.getProperty("backend.data", "stubs/backend/data.json")));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Set before SplashActivity is created, so anything the app reads from Settings.Secure
            // during setup sees the same fixed value on every run.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
            // setup() runs create, start, postCreate, resume and visible, so the splash screen is
            // fully attached when show captures it.
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // An empty suffix names the PNG after the activity class alone, and a null root prints
            // text from the whole window.
            show(activity, "", null);
            // The device's permission prompt: the user grants location.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            // Granting through the shadow only changes the permission state and does not call the
            // activity back, so the result the prompt would deliver is passed in directly, with
            // request code 999.
            activity.onRequestPermissionsResult(999, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            // At most three hand-offs are followed; the loop ends early when waitForNextActivity
            // gives up and returns null.
            for (int step = 0; step < 3; step++) {
                Intent next = waitForNextActivity(app);
                if (next == null) {
                    break;
                }
                // The intent only names its target class, so the class is loaded by name and
                // checked to be an Activity (asSubclass throws otherwise) before Robolectric
                // builds it with that same intent, keeping its extras.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                // Twenty rounds give about two seconds of looper time and wall time for the new
                // screen's work to settle before it is captured.
                idle(20);
                show(activity, "", null);
                if (activity instanceof MainActivity) {
                    // The user opens the menu from the toolbar's navigation icon.
                    Toolbar toolbar = activity.findViewById(R.id.toolbar);
                    // Every ImageButton child of the toolbar is clicked; the navigation icon is
                    // drawn by such a button, so its click opens the menu.
                    for (int i = 0; i < toolbar.getChildCount(); i++) {
                        if (toolbar.getChildAt(i) instanceof ImageButton) {
                            toolbar.getChildAt(i).performClick();
                        }
                    }
                    idle(10);
                    // The drawer opens as it is drawn, so its text is printed from it after the PNG.
                    show(activity, "-menu", activity.findViewById(R.id.fragment_navigation_drawer));
                }
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Polls at most 100 times, one 100 ms round each, so it returns null after about ten seconds
     * of looper and wall time with no new activity.
     */
    private static Intent waitForNextActivity(Application app) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle(1);
            // getNextStartedActivity removes the intent it returns, so an intent skipped here is
            // not seen again on a later poll.
            Intent next = shadowOf(app).getNextStartedActivity();
            // The permission prompt's own intent has no component: the launcher answered it above.
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    /**
     * Each round runs the main looper's tasks due within the next 100 ms of its clock, then sleeps
     * 100 ms of real time so other threads can post results; for example, idle(20) is about two
     * seconds of each.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** Saves the window as a PNG, then prints the visible text under textRoot (the whole window when null). */
    private static void show(Activity activity, String suffix, View textRoot) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName() + suffix;
        // A layout pass at the window's size, so views added after the last frame are placed too.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY specs force the decor view to the display's widthPixels by heightPixels,
        // whatever size it measured before.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        // The bitmap matches the layout size, so the drawn window is neither cropped nor padded;
        // ARGB_8888 keeps full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists, and that result is ignored; a later
        // run overwrites PNGs with the same name.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== " + name);
        printText(textRoot != null ? textRoot : root);
    }

    private static void printText(View view) {
        // An INVISIBLE or GONE view is skipped together with its whole subtree, so hidden text is
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped. Buttons and edit fields extend TextView, so their labels
        // and contents print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth-first in child index order, so text prints in the order
            // the views sit in the tree.
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }
}
