/*
 * Drives MainActivity as the splash opens it with the seed data's bound user. It checks the drawer
 * and home contents against that data, the return to the splash when MainActivity starts without a
 * sign-in reply, and the exit dialog on back. It also checks that the store update dialog appears
 * only when the server's version_name changes from 1.0 to 1.1.
 */
package com.brarevel.freelancing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brarevel.freelancing.fragments.HomeFragment;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** MainActivity opened by the splash with the bound user's (1002 Nusrat Jahan) reply. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void drawerShowsTheUserAndTheMenu() {
        MainActivity main = startMain();
        View drawer = main.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer).getView();
        assertEquals("Nusrat Jahan", text(drawer, R.id.labelName));
        assertEquals("1002", text(drawer, R.id.labelUserId));
        assertEquals("125.50", text(drawer, R.id.labelRefBal));
        assertEquals("48.20", text(drawer, R.id.labelOtherBal));

        List<String> titles = new ArrayList<>();
        // 24 is the full length of nav_menu_title; each row is scrolled to and laid out first, so
        // rows off screen also get holders.
        for (int i = 0; i < 24; i++) {
            titles.add(row(drawer, R.id.listMenu, i, R.id.labelMenu));
        }
        assertEquals(Arrays.asList(main.getResources().getStringArray(R.array.nav_menu_title)), titles);
        assertEquals("Home", titles.get(0));
        assertEquals("Challenge", titles.get(23));
    }

    @Test
    public void homeShowsTheUserAndIncomeRows() {
        MainActivity main = startMain();
        HomeFragment home = (HomeFragment) shown(main);
        View root = home.getView();
        assertEquals("Nusrat Jahan", text(root, R.id.labelName));
        assertEquals("User Id: 1002", text(root, R.id.labelUserId));
        // Position 1 is the referral row and position 3 the RP row; today and total are read from
        // separate labels with values from the seed data.
        assertEquals("Referral Income", row(root, R.id.listIncome, 1, R.id.labelSource));
        assertEquals("2.50", row(root, R.id.listIncome, 1, R.id.labelToday1));
        assertEquals("175.50", row(root, R.id.listIncome, 1, R.id.labelTotal1));
        assertEquals("RP Income", row(root, R.id.listIncome, 3, R.id.labelSource));
        assertEquals("30.00", row(root, R.id.listIncome, 3, R.id.labelTotal1));
    }

    @Test
    public void withoutASignInReplyTheSplashSignsInAgain() {
        // Built with no intent, so there is no sign-in reply among its extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backAsksToExit() {
        MainActivity main = startMain();
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit from Jobnest?", shadowOf(dialog).getMessage().toString());
        // The finish happens only once the looper runs, hence the idle before the check.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void onlyAnotherStoreVersionShowsTheUpdateDialog() throws Exception {
        startMain();
        // The server is restarted on data whose version_name changes from 1.0 to 1.1, and the app
        // is launched a second time.
        server.stop();
        server = BackendServer.start(Paths.get(dataCopy("\"version_name\": \"1.0\"", "\"version_name\": \"1.1\"")));
        startMain();
        // The store checks run one after another: once the second has shown its dialog, the seed's has ended.
        idleUntil(() -> !updateDialogs().isEmpty());
        List<Dialog> dialogs = updateDialogs();
        // Exactly one dialog: the first launch ran on unchanged data, so it must have shown none.
        assertEquals(1, dialogs.size());
        assertTrue(dialogs.get(0).isShowing());

        dialogs.get(0).findViewById(R.id.toPlayStore).performClick();
        // Tapping the dialog button opens the app's store page through an ACTION_VIEW intent.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.brarevel.freelancing", store.getDataString());
    }

    private static List<Dialog> updateDialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Update dialogs are recognised by their toPlayStore view, so other dialogs the app
            // shows are ignored.
            if (dialog.findViewById(R.id.toPlayStore) != null) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }
}
