/*
 * Shows the update layout, whose one button opens the app's store page through an ACTION_VIEW
 * intent while this screen stays open underneath.
 */
package com.brarevel.freelancing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown by SplashActivity when the server's app_version is above this build's versionCode. Its
 * button opens the store listing, as MainActivity's update dialog does.
 */
public class UpdateAcitivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        Button btnUpdate = findViewById(R.id.toPlayStore);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Redirecting to PlayStore for update
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.brarevel.freelancing"));
                startActivity(intent);
            }
        });
    }
}
