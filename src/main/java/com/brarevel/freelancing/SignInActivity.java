/*
 * Sign-in screen. The button reads both fields and passes them to callApi. callApi builds a POST
 * with the login action, the typed credentials, the stored device key, a millisecond timestamp and
 * a check value, shows a blocking progress dialog, and queues the request on the shared app queue.
 * The reply is parsed with Gson. Status "1" passes the raw reply to MainActivity and closes this
 * screen, any other status toasts the server's message, and the dialog is dismissed in every case.
 * A network failure shows a fixed toast.
 */
package com.brarevel.freelancing;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

import java.util.Date;
import java.util.HashMap;

/**
 * Opened by SplashActivity when this device is not signed in. Posts the user id and password with
 * the device key; on success the reply goes on to MainActivity as SplashActivity's does.
 */
public class SignInActivity extends AppCompatActivity {
    private ProgressDialog pd;
    private EditText etUserId, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        etUserId = findViewById(R.id.etUserId);
        etPassword = findViewById(R.id.etPassword);
        Button btnSignIn = findViewById(R.id.btnSignIn);
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time; empty fields are sent as empty strings.
                callApi(etUserId.getText().toString(), etPassword.getText().toString());
            }
        });
    }

    private void callApi(String userid, String password) {
        // The device key SplashActivity stored; timemap and value are made as for its auto call.
        String device_id = Paper.book().read("imei", "");
        // Milliseconds since the epoch, written as a decimal string.
        String timemap = String.valueOf(new Date().getTime());
        String value = "";
        try {
            // If getCheckValue throws, value stays empty and the request is still sent.
            value = AboutHelper.getCheckValue(device_id, timemap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "login");
        params.put("userid", userid);
        params.put("password", password);
        params.put("device_id", device_id);
        params.put("timemap", timemap);
        params.put("value", value);

        // Not cancelable, so the user cannot close it; only onResponse or onErrorResponse does.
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
                    // Compared ignoring case. A reply that fails to parse or has no status ends in
                    // the catch below, and the dialog is still dismissed in finally.
                    if (reply.getStatus().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(SignInActivity.this, MainActivity.class);
                        // The raw reply text is passed on, not the parsed object, so MainActivity
                        // receives exactly what the server sent.
                        intent.putExtra(MainActivity.TAG_MAIN_SCREEN, response);
                        startActivity(intent);
                        // finish takes sign-in off the back stack, so Back from MainActivity does
                        // not return here.
                        finish();
                    } else {
                        Toast.makeText(SignInActivity.this, reply.getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // isShowing keeps dismiss from running on a dialog that is already closed.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(SignInActivity.this, "Internet Connection Error, Check your internet!",
                        Toast.LENGTH_LONG).show();
            }
        });

        RequestQueue rQueue = FreelancingApp.requestQueue(getApplicationContext());
        // 10 s timeout with zero retries, so the password is posted at most once per tap.
        customRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        rQueue.add(customRequest);
    }
}
