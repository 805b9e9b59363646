/*
 * Shows the device's longitude and latitude in two text views, first from the last known location
 * and then from new readings as the chosen provider reports them. onCreate picks an enabled
 * provider, checks location permission, registers this activity as the listener and passes any
 * cached location straight to onLocationChanged. onDestroy unregisters the listener.
 */
package com.brarevel.freelancing;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class LocationActivity extends AppCompatActivity implements LocationListener {

    LocationManager locationManager;
    String mprovider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        // Create LocationManager instance
         locationManager=(LocationManager)getSystemService(LOCATION_SERVICE);

        Criteria criteria=new Criteria();
         // Passing true keeps to enabled providers. The result can be null when nothing
         // matches.
         mprovider=locationManager.getBestProvider(criteria,true);

        // A null or empty provider skips all location work, so the views keep the text from the
        // layout.
        if(mprovider!=null && !mprovider.equals("")){

            if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)!=
                    PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)!=
                            PackageManager.PERMISSION_GRANTED){
                // With neither fine nor coarse permission granted, the method returns before
                // registering, and no permission request is made here.
                return;
            }


            Location location=locationManager.getLastKnownLocation(mprovider);

            // A minimum time of 15000 ms and a minimum distance of 1 metre limit how often
            // callbacks come, and each new reading goes to onLocationChanged on this activity.
            locationManager.requestLocationUpdates(mprovider,15000,1,this);

            // A cached location is shown at once; without one, a toast appears and the views wait
            // for the first update.
            if(location!=null)
                onLocationChanged(location);
            else
                Toast.makeText(getBaseContext(),"No Location Provider Found Check Your Code",Toast.LENGTH_SHORT).show();



        }
    }

    @Override
    protected void onDestroy() {
        // The updates requested in onCreate end with the screen, so the manager lets it go.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        TextView tvLongitude=findViewById(R.id.textview);
        TextView tvLatitude=findViewById(R.id.textview1);

        // Get the location of each point

        double longitude=location.getLongitude();
        double latitude=location.getLatitude();

        // Set location as a text in the location views
        tvLongitude.setText("Current Longitude:"+longitude);
        // Doubles print in Java's default format, e.g. 90.5 gives "Current Latitude:90.5".
        tvLatitude.setText("Current Latitude:"+latitude);
    }

    /**
     * The other listener callbacks are empty, so provider status, enable and disable changes leave
     * the display unchanged.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
