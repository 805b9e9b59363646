/*
 * Opens each screen of the main activity against the fixture backend and checks the values it
 * renders for the signed-in user. Most tests go through open(), which taps the menu row and then
 * calls answered(), so assertions run only after the progress dialog has closed. row() and
 * rowView() then read rows from lists that have been laid out. Two tests inspect the networking
 * itself. One counts Volley dispatcher threads to show that screens reuse a single queue. The
 * other stops the server and counts finished requests through a listener that increments the
 * finished field.
 */
package com.brarevel.freelancing.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.brarevel.freelancing.AppTestBase;
import com.brarevel.freelancing.FreelancingApp;
import com.brarevel.freelancing.MainActivity;
import com.brarevel.freelancing.R;

import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Each drawer item (or tile) opens its screen, which shows what the server answered for user 1002. */
public class MenuScreensTest extends AppTestBase {
    /**
     * Started fresh in openMain before each test; every helper reads the shown fragment from it.
     */
    private MainActivity main;
    /**
     * Incremented by a request-finished listener on the app's queue; only the leave-before-failure
     * test registers that listener, and leaveBeforeItFails reads the count.
     */
    private int finished;

    @Before
    public void openMain() {
        main = startMain();
    }

    /** Taps the menu row and waits until the screen's request has been answered. */
    private View open(int position) {
        tapMenu(main, position);
        answered();
        return shown(main).getView();
    }

    private static void answered() {
        // The progress dialog is dismissed once the reply or failure is handled, so its closing
        // marks the point where the screen has its data; the idle that follows runs anything the
        // handler posted.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        idle();
    }

    /** The row view at position, laid out. */
    private static View rowView(View root, int listId, int position) {
        // The text lookup is made only so that the list gets laid out and the holder at this
        // position exists; its returned label is discarded.
        row(root, listId, position, R.id.labelName);
        return ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void dashboardShowsItsListsAndTotals() {
        View root = open(3);
        assertEquals("175.50", text(root, R.id.labelRefIncome));
        assertEquals("98.20", text(root, R.id.labelOtherIncome));
        // The total is the sum of the two incomes shown above: 175.50 + 98.20 = 273.70.
        assertEquals("273.70", text(root, R.id.labelTotalEarn));
        assertEquals(6, count(root, R.id.listDashboard));
        assertEquals("3", row(root, R.id.listDashboard, 1, R.id.labelReferral));
        assertEquals(8, count(root, R.id.listEarning));
        assertEquals("2024-08-22", row(root, R.id.listEarning, 1, R.id.labelDay));
        assertEquals(4, count(root, R.id.listWithdraw));
        assertEquals("Other", row(root, R.id.listWithdraw, 2, R.id.labelDay));
        assertEquals("20.00", row(root, R.id.listWithdraw, 2, R.id.labelWithdraw));
    }

    @Test
    public void myTeamSplitsActiveAndPendingAndOpensAMembersTeam() {
        View root = open(6);
        assertEquals(2, count(root, R.id.listMyTeam));
        assertEquals("Name: Sajid Hasan", row(root, R.id.listMyTeam, 0, R.id.labelName));

        // Tapping the pending holder switches the list from the two active members to the one
        // pending member; tapping active restores the two rows before a member is opened.
        root.findViewById(R.id.holderPending).performClick();
        assertEquals(1, count(root, R.id.listMyTeam));
        assertEquals("Name: Tanvir Alam", row(root, R.id.listMyTeam, 0, R.id.labelName));

        root.findViewById(R.id.holderActive).performClick();
        // Opening a member replaces the list with that member's own team, which takes a second
        // request, so the test waits for an answer again.
        rowView(root, R.id.listMyTeam, 0).performClick();
        answered();
        assertEquals("Name: Mim Akter", row(root, R.id.listMyTeam, 0, R.id.labelName));
        assertEquals("Sponsor ID: 1003", row(root, R.id.listMyTeam, 0, R.id.labelSponsorId));
    }

    @Test
    public void aMemberWithoutATeamShowsNoDataAndKeepsTheList() {
        View root = open(6);
        root.findViewById(R.id.holderPending).performClick();
        rowView(root, R.id.listMyTeam, 0).performClick();
        answered();
        assertEquals("No Data", toast());
        // After the empty reply, the pending list that was shown before the tap stays in place.
        assertEquals("Name: Tanvir Alam", row(root, R.id.listMyTeam, 0, R.id.labelName));
    }

    @Test
    public void hotlistShowsThreeLists() {
        View root = open(5);
        assertEquals("Tanvir Alam", row(root, R.id.listLatestSignUp, 1, R.id.labelName));
        assertEquals("Rahim Uddin", row(root, R.id.listMaxTeam, 1, R.id.labelName));
        assertEquals("12", row(root, R.id.listMaxTeam, 1, R.id.labelTeam));
        assertEquals("Mim Akter", row(root, R.id.listAchiever, 1, R.id.labelName));
        assertEquals("Silver", row(root, R.id.listAchiever, 1, R.id.labelRank));
    }

    @Test
    public void uplineTileShowsTheChainTopFirst() {
        // Upline is reached from a home tile, not from the drawer, so an idle commits the fragment
        // transaction before the test waits for the reply.
        shown(main).getView().findViewById(R.id.holderUpline).performClick();
        idle();
        answered();
        View root = shown(main).getView();
        assertTrue(shown(main) instanceof UplineFragment);
        assertEquals(2, count(root, R.id.listUpline));
        assertEquals("Rahim Uddin", row(root, R.id.listUpline, 0, R.id.labelName));
        assertEquals("Karim Ahmed", row(root, R.id.listUpline, 1, R.id.labelName));
        assertEquals("Refer ID: 1001", row(root, R.id.listUpline, 1, R.id.labelRef));
        // Only rows below the first show an up arrow, linking each member to the one above.
        assertEquals(View.GONE, rowView(root, R.id.listUpline, 0).findViewById(R.id.holderUpArrow).getVisibility());
        assertEquals(View.VISIBLE, rowView(root, R.id.listUpline, 1).findViewById(R.id.holderUpArrow).getVisibility());
    }

    @Test
    public void openProfileRefusesAWrongPasswordAndShowsTheProfile() {
        // tapMenu is used here instead of open() because the password screen sends nothing until
        // submit, so there is no dialog to wait for yet.
        tapMenu(main, 4);
        View root = shown(main).getView();
        ((EditText) root.findViewById(R.id.etPassword)).setText("wrong");
        root.findViewById(R.id.btnSubmit).performClick();
        answered();
        assertEquals("Wrong Password, Try Again!!", toast());
        // A wrong password leaves the password screen shown; the correct one below replaces it
        // with the profile.
        assertTrue(shown(main) instanceof OpenProfileFragment);

        ((EditText) root.findViewById(R.id.etPassword)).setText("nusrat1002");
        root.findViewById(R.id.btnSubmit).performClick();
        answered();
        View profile = shown(main).getView();
        assertTrue(shown(main) instanceof MyProfileFragment);
        assertEquals("Nusrat Jahan", text(profile, R.id.labelName));
        assertEquals("1002", text(profile, R.id.labelRef));
        assertEquals("nusrat@mail.example", text(profile, R.id.labelEmail));
        assertEquals("Gazipur", text(profile, R.id.labelCity));
        assertTrue(((RadioButton) profile.findViewById(R.id.genderFemale)).isChecked());
    }

    @Test
    public void myRankShowsRowsAndPercentagesAndHidesUnsetRows() {
        View root = open(8);
        assertEquals("Silver", text(root, R.id.labelCurrentRank));
        assertEquals("Gold", text(root, R.id.labelNextRank));
        assertEquals("Gen 01: 3/3", text(root, R.id.labelGen1));
        // 3 of 3 referrals gives 3 / 3 × 100 = 100.0%.
        assertEquals("100.0%", text(root, R.id.labelGen1Per));
        assertEquals(View.GONE, root.findViewById(R.id.holderGen5).getVisibility());
        assertEquals("Total Earn 500.00/273.70", text(root, R.id.labelEarn));
        assertEquals("54.6%", text(root, R.id.labelEarnPer));
        assertEquals("49.0%", text(root, R.id.labelWithoutPer));
    }

    /** An earnings condition below 1 truncates to 0, which counts as met: 100%. */
    @Test
    public void myRankCapsAConditionBelowOneAtAHundredPercent() throws Exception {
        // The backend restarts on a copy where the rank's total_earn is 0.5, so the required
        // earning is below 1.
        server.stop();
        server = BackendServer.start(Paths.get(dataCopy("\"total\": 10, \"total_earn\": 500,", "\"total\": 10, \"total_earn\": 0.5,")));
        View root = open(8);
        assertEquals("Total Earn 0.50/273.70", text(root, R.id.labelEarn));
        assertEquals("100.0%", text(root, R.id.labelEarnPer));
    }

    @Test
    public void treeViewShowsTheUserAndGenerations() {
        View root = open(9);
        assertEquals("Nusrat Jahan", text(root, R.id.labelName));
        assertEquals("125.50", text(root, R.id.labelRefBal));
        assertEquals(5, count(root, R.id.listGeneration));
        assertEquals("Generation 1", row(root, R.id.listGeneration, 0, R.id.labelGeneration));
        assertEquals("Referrals : 3", row(root, R.id.listGeneration, 0, R.id.labelRef));
        assertEquals("D$ 172.00", row(root, R.id.listGeneration, 0, R.id.labelBal));
    }

    @Test
    public void screensWithoutARequestShowTheirText() {
        // These screens fill their text without a request, so tapMenu is enough and nothing waits
        // for a reply.
        tapMenu(main, 1);
        assertEquals("Activate your account to start earning.", text(shown(main).getView(), R.id.labelScroll));
        tapMenu(main, 2);
        assertEquals("Learn how to work and earn with Freelancing.", text(shown(main).getView(), R.id.labelScroll));
        tapMenu(main, 13);
        // The notice screen's text is compared with a string resource instead of a literal from
        // the reply.
        assertEquals(main.getString(R.string.scroll_notice), text(shown(main).getView(), R.id.labelScroll));
        tapMenu(main, 20);
        assertEquals("Need help? Send us a message.", text(shown(main).getView(), R.id.labelScroll));
    }

    /** Screens send through the app's one request queue, so opening them starts no more threads. */
    @Test
    public void screensShareOneRequestQueue() {
        open(5);
        // Counted after the first screen has opened, so the shared queue's dispatchers already
        // exist; after four more requests the count must be the same.
        long dispatchers = dispatchers();
        open(12);
        open(6);
        rowView(shown(main).getView(), R.id.listMyTeam, 0).performClick();
        answered();
        // Ad List has no menu row, so it is opened through its public loader.
        main.loadAdListFragment();
        idle();
        answered();
        assertEquals(dispatchers, dispatchers());
    }

    private static long dispatchers() {
        // Counts live threads that are Volley NetworkDispatchers; every started RequestQueue runs
        // its own set, so an extra queue would raise this number.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /** A request that fails after its screen was left ends without a toast or a crash. */
    @Test
    public void aFailureAfterTheScreenWasLeftEndsQuietly() {
        // The listener counts every request the queue finishes, whether it succeeded or failed,
        // which is how the test knows each failure has been delivered.
        FreelancingApp.requestQueue(app).addRequestFinishedListener(request -> finished++);
        // With the server stopped, every request fails, so each screen's error handling runs after
        // that screen has been left.
        server.stop();
        for (Runnable open : Arrays.<Runnable>asList(main::loadDashBoadFragment, main::loadMyRankFragment,
                main::loadHotListFragment, main::loadWithdrawFragment, main::loadIncomeValleyFragment,
                main::loadUplineFragment, main::loadAdValleyFragment)) {
            open.run();
            // Running the pending transaction creates the screen's view, so its request is sent
            // before Home replaces it.
            main.getSupportFragmentManager().executePendingTransactions();
            leaveBeforeItFails();
        }
        // Ad Valley's video reward: Vungle's complete view sends it at once.
        main.loadAdValleyFragment();
        int before = finished;
        // Waits for Ad Valley's own load request to fail first, so the reward request is the only
        // one in flight when Home opens.
        idleUntil(() -> finished > before);
        shown(main).getView().findViewById(R.id.brarevelVideo).performClick();
        leaveBeforeItFails();
    }

    /** Opens Home at once, then waits until the left screen's request has failed. */
    private void leaveBeforeItFails() {
        int before = finished;
        // Home is committed before any idling, so the failure arrives only after the left fragment
        // is gone.
        main.loadHomeFragment();
        main.getSupportFragmentManager().executePendingTransactions();
        idleUntil(() -> finished > before);
        // Exactly one request must finish per left screen, so each of these screens sends a single
        // request.
        assertEquals(before + 1, finished);
    }

    @Test
    public void termsOpensTheBrowser() {
        tapMenu(main, 19);
        // Terms starts an activity from main instead of showing a fragment.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://advertiser.jobnest.example/terms-condition", browser.getDataString());
    }
}
