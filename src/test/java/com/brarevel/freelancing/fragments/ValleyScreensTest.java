/*
 * Checks the earning-table screens built from the fixture replies. Each screen adds one row per
 * level to a table body, and rows() waits for that row count before a test reads cell text. The
 * video tests tap the ad tiles, wait for the success toast, then reopen Ad Valley to see the
 * impression count go from 7 to 9. One test instead calls the fragment's private
 * AdColonyInterstitialListener through reflection. Income Valley's tiles are followed to their
 * screens, with Income Valley reloaded between taps.
 */
package com.brarevel.freelancing.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.adcolony.sdk.AdColonyInterstitialListener;
import com.brarevel.freelancing.AppTestBase;
import com.brarevel.freelancing.MainActivity;
import com.brarevel.freelancing.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Earn More, Ad Valley, Income Valley (and its tiles), Media & Social and Ad List, each from its reply. */
public class ValleyScreensTest extends AppTestBase {
    /**
     * Drawer positions passed to tapMenu.
     */
    private static final int EARN_MORE = 10, AD_VALLEY = 11, INCOME_VALLEY = 12, MEDIA_SOCIAL = 15;

    /** The table body of the shown screen, once the reply has filled it with count rows. */
    private static ViewGroup rows(MainActivity main, int id, int count) {
        // The wait is on the child count, not only the view, because the body stays empty until
        // the reply arrives and its rows are added.
        idleUntil(() -> shown(main).getView() != null
                && ((ViewGroup) shown(main).getView().findViewById(id)).getChildCount() == count);
        ViewGroup body = shown(main).getView().findViewById(id);
        // Checked again after the wait, so if the wait ended without the rows, the failure names
        // the expected and actual counts.
        assertEquals(count, body.getChildCount());
        return body;
    }

    private static View tap(MainActivity main, int id) {
        View tile = shown(main).getView().findViewById(id);
        tile.performClick();
        // Idling runs what the click started, such as a fragment transaction or a request, before
        // the caller inspects the screen.
        idle();
        return tile;
    }

    @Test
    public void earnMoreShowsItsTableWithRowTotals() {
        MainActivity main = startMain();
        tapMenu(main, EARN_MORE);
        View self = rows(main, R.id.earn_more_Table_Body, 4).getChildAt(0);
        assertEquals("Self", text(self, R.id.genHolder));
        assertEquals("1.50", text(self, R.id.education_ad_point));
        // The level total is printed with six decimals, while the point cells keep two.
        assertEquals("5.500000", text(self, R.id.level_Total));
    }

    @Test
    public void adValleyPricesEachLevelAtItsBandsRates() {
        MainActivity main = startMain();
        tapMenu(main, AD_VALLEY);
        ViewGroup body = rows(main, R.id.advalley_Table_Body, 6);
        // The header row holds the per-impression video rate, printed with four decimals.
        assertEquals("0.0200", text(shown(main).getView().findViewById(R.id.advalley_Table_Header), R.id.video_ad_point));
        View self = body.getChildAt(0);
        assertEquals("SELF", text(self, R.id.genHolder));
        assertEquals("7", text(self, R.id.video_impression_number));
        assertEquals("0.361000", text(self, R.id.level_Total));
        assertEquals("0.181000", text(body.getChildAt(1), R.id.level_Total));   // level 1 rates
        assertEquals("0.009500", text(body.getChildAt(4), R.id.level_Total));   // levels 2-4 rates
        assertEquals("0.002300", text(body.getChildAt(5), R.id.level_Total));   // levels 5-10 rates
    }

    @Test
    public void bothVideoTilesAddAVideoImpression() {
        MainActivity main = startMain();
        tapMenu(main, AD_VALLEY);
        rows(main, R.id.advalley_Table_Body, 6);
        tap(main, R.id.rewardVideo);   // AdColony: closed -> updateDb
        idleUntil(() -> "Video Income Update Successfull".equals(toast()));
        assertEquals("Video Income Update Successfull", toast());
        // Clearing the toasts keeps the second wait from being satisfied by the first tile's
        // toast.
        ShadowToast.reset();
        tap(main, R.id.brarevelVideo); // Vungle: ad end, complete view -> updateDb
        idleUntil(() -> "Video Income Update Successfull".equals(toast()));
        assertEquals("Video Income Update Successfull", toast());

        tapMenu(main, AD_VALLEY);
        // Two credited impressions take the self row from 7 to 9.
        assertEquals("9", text(rows(main, R.id.advalley_Table_Body, 6).getChildAt(0), R.id.video_impression_number));
    }

    /** AdColony closing a video before its end, with no reward, credits nothing. */
    @Test
    public void anAdColonyVideoClosedEarlyAddsNoImpression() throws Exception {
        MainActivity main = startMain();
        tapMenu(main, AD_VALLEY);
        rows(main, R.id.advalley_Table_Body, 6);
        // The private listener is read through reflection so that onClosed can be called without
        // any reward callback first.
        java.lang.reflect.Field listener = AdValleyFragment.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((AdColonyInterstitialListener) listener.get(shown(main))).onClosed(null);
        // Waiting for the dialog to close lets whatever the close started finish before the count
        // is read again.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        tapMenu(main, AD_VALLEY);
        // Still 7, so nothing was credited.
        assertEquals("7", text(rows(main, R.id.advalley_Table_Body, 6).getChildAt(0), R.id.video_impression_number));
    }

    @Test
    public void incomeValleyShowsItsTableAndTilesOpenTheirScreens() {
        MainActivity main = startMain();
        tapMenu(main, INCOME_VALLEY);
        View self = rows(main, R.id.incomevalley_Table_Body, 6).getChildAt(0);
        assertEquals("0.1000", text(shown(main).getView().findViewById(R.id.incomevalley_Table_Header), R.id.survey_download_ad_point));
        assertEquals("0.600000", text(self, R.id.signup_ad_point));
        assertEquals("0.100000", text(self, R.id.survey_download_ad_point));
        assertEquals("1.060000", text(self, R.id.level_Total));

        // Each tile replaces the shown screen, so Income Valley is reloaded and idled before the
        // next tile is tapped.
        tap(main, R.id.gamesGrid);
        assertTrue(shown(main) instanceof GameDownloadFragment);
        main.loadIncomeValleyFragment();
        idle();
        tap(main, R.id.surveyGrid);
        assertTrue(shown(main) instanceof SurveyFragment);
        main.loadIncomeValleyFragment();
        idle();
        tap(main, R.id.appsGrid);
        assertTrue(shown(main) instanceof AppDownloadFragment);

        tap(main, R.id.bluemoonGrid);
        assertEquals("Not available at the moment", toast());
        tap(main, R.id.challengeGrid);
        assertTrue(shown(main) instanceof ChallengeFragment);
    }

    @Test
    public void mediaSocialShowsItsTable() {
        MainActivity main = startMain();
        tapMenu(main, MEDIA_SOCIAL);
        ViewGroup body = rows(main, R.id.media_social_Table_Body, 4);
        assertEquals("Level 01", text(body.getChildAt(1), R.id.genHolder));
        assertEquals("0.15", text(body.getChildAt(1), R.id.dm_ad_point));
        assertEquals("0.14", text(body.getChildAt(1), R.id.smp_ad_point));
    }

    /** No screen calls loadAdListFragment; it is reached only through that public method. */
    @Test
    public void adListShowsTheVideoTitles() {
        MainActivity main = startMain();
        main.loadAdListFragment();
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment adList = shown(main);
        adList.onResume();   // resumed again while the first list request is still pending
        ListView list = adList.getView().findViewById(R.id.videoAdsList);
        // The wait also requires every dialog shown so far to be closed, so a second progress
        // dialog from the repeated resume must have been dismissed too.
        idleUntil(() -> list.getAdapter() != null && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        layout(list);
        // Three children, one per video in the reply.
        assertEquals(3, list.getChildCount());
        assertEquals("How to earn with Ad Valley", text(list.getChildAt(0), R.id.title));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
