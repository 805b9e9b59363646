/*
 * Launch screen that identifies the device, checks location permission, then asks the server
 * whether this install needs an update, a sign-in or can go straight to the main screen. onCreate
 * reads the installed versionCode and derives an MD5 hex id from ANDROID_ID. getLocation then
 * either calls callApi directly or waits for onRequestPermissionsResult. callApi posts the id with
 * a timestamp and check value through the shared Volley queue and, on a parsed reply, starts one
 * of three activities and finishes. The id and a download flag are also written to the Paper
 * default book for other screens.
 */
package com.brarevel.freelancing;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brarevel.freelancing.helper.AboutHelper;
import com.brarevel.freelancing.model.api.AutoSignNew;
import com.brarevel.freelancing.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.paperdb.Paper;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;

public class SplashActivity extends AppCompatActivity {
    /**
     * Request code matched in onRequestPermissionsResult; a result with any other code leads to
     * finish().
     */
    private static final int PERMISSIONS_REQUEST_READ_LOCATION = 999;
    private ProgressDialog pd;
    /**
     * Installed versionCode, compared against the server's app_version to decide whether to route
     * to the update screen.
     */
    int app_version;
    /**
     * Holds the MessageDigest only while hashing, then the 32-character id String; later callers
     * use toString(), so it must be the String by then.
     */
    Object imei;
    public static final String APP_NAME = "freelanceapp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        app_version = info.versionCode;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        String device_id = Settings.Secure.getString(getBaseContext()
                .getContentResolver(), Settings.Secure.ANDROID_ID);
        imei = null;
        try {
            imei = MessageDigest.getInstance("MD5");

            ((MessageDigest) imei).update(device_id.getBytes(), 0,
                    device_id.length());
            // BigInteger(1, …) reads the 16 digest bytes as a positive number, which drops leading
            // zero digits, and %032X pads back to 32 uppercase hex digits; e.g. a digest starting
            // 0x00 0x0A gives only 29 hex digits, printed as "000A…" after padding.
            imei = String.format("%032X",
                    new BigInteger(1, ((MessageDigest) imei).digest()));
        } catch (NoSuchAlgorithmException e) {
            // Used only when MD5 is unavailable: the first 32 characters of the raw ANDROID_ID
            // stand in for the hash.
            imei = device_id.substring(0, 32);
        }

        // Runs before the Paper writes below, but callApi only enqueues the request, so both
        // writes finish before any Volley callback runs on the main thread.
        getLocation();
        Paper.book().write("imei", imei.toString());
        Paper.book().write("svDownload", "0");
    }

    private void getLocation() {
        // The API call proceeds when either fine or coarse location is already granted; otherwise
        // only fine location is requested.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_READ_LOCATION);
        } else {
            callApi(imei.toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only a grant of the first requested permission continues; a denial, an empty result from
        // an interrupted dialog or another request code closes the splash screen.
        if (requestCode == PERMISSIONS_REQUEST_READ_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callApi(imei.toString());
        } else {
            finish();
        }
    }


    private void callApi(final String device_id) {


        // The same millisecond string is sent as "timemap" and passed to
        // AboutHelper.getCheckValue, so both must come from this one value.
        String timemap = String.valueOf(new Date().getTime());
        // Stays empty if getCheckValue throws, and the request is still sent with that empty
        // value.
        String value = "";
        try {
            value = AboutHelper.getCheckValue(device_id, timemap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "auto");
        params.put("device_id", device_id);
        params.put("timemap", timemap);
        params.put("value", value);



        // Non-cancelable so the user cannot dismiss the wait while the request is pending; both
        // Volley callbacks dismiss it.
        pd = new ProgressDialog(this);
        pd.setTitle("Loading");
        pd.setMessage("Please wait......");
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();
        CustomStringRequest customRequest = new CustomStringRequest(Request.Method.POST,
                "https://www.freelanceapp.example/api/v4/controllers/apicontroller.php/",
                params, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Gson gson = new GsonBuilder().create();
                try {
                    AutoSignNew reply = gson.fromJson(response, AutoSignNew.class);

                    // A newer server version is checked first, so an outdated install goes to the
                    // update screen whatever the status says. A missing or non-numeric app_version
                    // throws and is caught below, and no activity is started.
                    if (Integer.parseInt(reply.getApp_version().toString()) > app_version) {
                        Intent intent = new Intent(SplashActivity.this, UpdateAcitivity.class);
                        startActivity(intent);
                        finish();
                    } else if (reply.getStatus().equalsIgnoreCase("0")) {
                        Intent intent = new Intent(SplashActivity.this, SignInActivity.class);
                        startActivity(intent);
                        finish();
                    } else {

                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        // The raw JSON reply is passed along under TAG_MAIN_SCREEN for
                        // MainActivity to read.
                        intent.putExtra(MainActivity.TAG_MAIN_SCREEN, response);
                        startActivity(intent);
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    // Dismisses the dialog after a successful route and after a parse failure
                    // alike.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure or timeout the dialog is closed and the splash screen stays
                // open with only the toast shown.
                pd.dismiss();
                Toast.makeText(SplashActivity.this, "Internet Connection Error, Check your internet!",
                        Toast.LENGTH_LONG).show();

            }

        });


        RequestQueue rQueue = FreelancingApp.requestQueue(getApplicationContext());
        // 10-second initial timeout with Volley's default retry count and backoff multiplier, so a
        // slow server gets the default retries before onErrorResponse runs.
        customRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        rQueue.add(customRequest);


    }
}
