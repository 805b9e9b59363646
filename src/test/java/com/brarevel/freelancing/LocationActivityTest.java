package com.brarevel.freelancing;

import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Test
    public void showsTheLastKnownLongitudeAndLatitude() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        String provider = manager.getBestProvider(new Criteria(), false);
        Location location = new Location(provider);
        location.setLongitude(90.4125);
        location.setLatitude(23.8103);
        shadowOf(manager).setLastKnownLocation(provider, location);

        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        assertEquals("Current Longitude:90.4125", AppTestBase.text(activity, R.id.textview));
        assertEquals("Current Latitude:23.8103", AppTestBase.text(activity, R.id.textview1));
    }
}
