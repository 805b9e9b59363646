package com.brarevel.freelancing;

import android.app.Application;

import io.paperdb.Paper;

/**
 * Initialises Paper once for the process, since every screen reads Paper.book().
 */
public class FreelancingApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Paper.init(this);
    }
}
