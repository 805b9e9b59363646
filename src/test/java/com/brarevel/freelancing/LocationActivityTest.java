/*
 * Checks LocationActivity against a shadowed LocationManager. The permission is granted and a last
 * known location is seeded before the activity is built, so its labels show that location's
 * coordinates. The second test turns GPS off and the network provider on, then checks that exactly
 * one update listener is registered and that it is removed on destroy.
 */
package com.brarevel.freelancing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Does not extend AppTestBase, so no server is started and no device id is set for these tests.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Test
    public void showsTheLastKnownLongitudeAndLatitude() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The seeded location is stored under whatever provider name the shadow reports as best,
        // so the activity finds it under that same name.
        String provider = manager.getBestProvider(new Criteria(), false);
        Location location = new Location(provider);
        location.setLongitude(90.4125);
        location.setLatitude(23.8103);
        shadowOf(manager).setLastKnownLocation(provider, location);

        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // The expected text is the label prefix joined to the double's default string form, so
        // 90.4125 shows as "90.4125".
        assertEquals("Current Longitude:90.4125", AppTestBase.text(activity, R.id.textview));
        assertEquals("Current Latitude:23.8103", AppTestBase.text(activity, R.id.textview1));
    }

    /** With GPS off the enabled network provider is used, and its updates end with the screen. */
    @Test
    public void usesAnEnabledProviderUntilDestroyed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLongitude(90.4125);
        // Only longitude is set; latitude stays at 0.0, which this test does not check.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);

        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class).setup();
        assertEquals("Current Longitude:90.4125", AppTestBase.text(controller.get(), R.id.textview));
        // One listener shows that updates were requested once, on the enabled provider.
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
        controller.destroy();
        // An empty list after destroy shows the activity removed its listener during teardown.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }
}
