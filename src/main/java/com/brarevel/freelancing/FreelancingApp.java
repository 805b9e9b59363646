/*
 * Sets up process-wide state. Paper is initialised in onCreate before any activity runs, and one
 * Volley queue is created lazily and shared through the static accessor.
 */
package com.brarevel.freelancing;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import io.paperdb.Paper;

/**
 * Initialises Paper once for the process, since every screen reads Paper.book(), and holds the
 * one request queue that every screen sends through.
 */
public class FreelancingApp extends Application {
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        Paper.init(this);
    }

    /** The app's request queue, started on first use; its dispatcher threads serve every request. */
    public static RequestQueue requestQueue(Context context) {
        // The cast holds only when this class is the manifest's application class. Any context can
        // be passed, since its application context is used.
        FreelancingApp app = (FreelancingApp) context.getApplicationContext();
        // Created on the first call only; later calls return the same queue, so the process has
        // one set of dispatcher threads.
        if (app.requestQueue == null) {
            app.requestQueue = Volley.newRequestQueue(app);
        }
        return app.requestQueue;
    }
}
