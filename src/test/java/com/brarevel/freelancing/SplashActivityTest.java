/*
 * Covers the splash's two early exits. A denied location permission finishes it, and with the
 * server stopped, a granted permission leads to the connection error toast instead of another
 * screen.
 */
package com.brarevel.freelancing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Extends AppTestBase for its server, device id and wait helpers.
 */
public class SplashActivityTest extends AppTestBase {

    @Test
    public void deniedLocationFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No grantPermissions call is made here, so both the permission state and the result say
        // denied.
        splash.onRequestPermissionsResult(999, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noServerShowsTheConnectionToast() {
        // Stopped before the splash is built, so its very first request fails.
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        splash.onRequestPermissionsResult(999, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idleUntil(() -> toast() != null);
        assertEquals("Internet Connection Error, Check your internet!", toast());
    }
}
