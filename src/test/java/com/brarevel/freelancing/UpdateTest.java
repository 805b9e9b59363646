/*
 * Checks that a server reply with a version above this build's routes the launch to the update
 * screen, and that the screen's store button starts a view intent for the app's store listing. The
 * data file is a copy of the shared fixture with only the app_version field rewritten.
 */
package com.brarevel.freelancing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The server names a newer app_version than this build's versionCode (1). */
public class UpdateTest extends AppTestBase {

    @Override
    protected String dataFile() {
        return dataCopy("\"app_version\": 1,", "\"app_version\": 2,");
    }

    @Test
    public void newerVersionOpensUpdateWhoseButtonOpensTheStore() {
        Intent intent = launch();
        assertEquals(UpdateAcitivity.class.getName(), intent.getComponent().getClassName());

        // The update activity is built from the intent the launch produced, so it gets whatever
        // extras that launch set.
        UpdateAcitivity update = Robolectric.buildActivity(UpdateAcitivity.class, intent).setup().get();
        update.findViewById(R.id.toPlayStore).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.brarevel.freelancing", store.getDataString());
    }
}
