/*
 * Drives the Challenge screen from the main drawer and checks its three rows against the fixture
 * reply. The install button sends a store intent. The check button either opens a "not installed"
 * dialog, or it hides the row's buttons and shows a done message that survives reopening the
 * screen. Every test reaches a row through row(), which waits for the list to fill, lays it out
 * and returns the bound item view. The last test also rebinds a recycled holder to show that
 * binding resets both visibilities.
 */
package com.brarevel.freelancing.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevel.freelancing.AppTestBase;
import com.brarevel.freelancing.MainActivity;
import com.brarevel.freelancing.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The challenge list: install opens the store, check reports only an installed app as done. */
public class ChallengeTest extends AppTestBase {
    /**
     * Drawer position of the Challenge item, as passed to tapMenu.
     */
    private static final int CHALLENGE = 23;

    /** Row position of the Challenge screen once its reply has filled the list. */
    private static View row(MainActivity main, int position) {
        // An adapter count of 3 means the reply has been applied; before that, positions 1 and 2
        // have no holder to find.
        idleUntil(() -> shown(main) instanceof ChallengeFragment && shown(main).getView() != null
                && ((RecyclerView) shown(main).getView().findViewById(R.id.listChallenge)).getAdapter().getItemCount() == 3);
        RecyclerView list = shown(main).getView().findViewById(R.id.listChallenge);
        // findViewHolderForAdapterPosition finds only holders that are laid out, so without this
        // step the lookup returns null and reading itemView throws.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void installOpensTheStoreListing() {
        MainActivity main = startMain();
        tapMenu(main, CHALLENGE);
        View first = row(main, 0);
        assertEquals("Install Notes Plus", text(first, R.id.labelTitle));
        first.findViewById(R.id.install).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.notesplus", store.getDataString());
    }

    @Test
    public void checkOfAnAppNotInstalledShowsTheDialog() {
        MainActivity main = startMain();
        tapMenu(main, CHALLENGE);
        row(main, 1).findViewById(R.id.check).performClick();
        idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Not Installed!", message.getText().toString());
        // A refused check keeps the row's check button visible, so the user can try again.
        assertEquals(View.VISIBLE, row(main, 1).findViewById(R.id.check).getVisibility());
    }

    @Test
    public void checkOfAnInstalledAppMarksItDoneForGood() {
        MainActivity main = startMain();
        tapMenu(main, CHALLENGE);
        row(main, 2).findViewById(R.id.check).performClick();
        idleUntil(() -> row(main, 2).findViewById(R.id.insMsg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(main, 2).findViewById(R.id.buttonHolder).getVisibility());

        // Reopening the screen builds the list again, so a visible done message here shows the
        // state was kept beyond the first fragment.
        tapMenu(main, CHALLENGE);
        assertEquals(View.VISIBLE, row(main, 2).findViewById(R.id.insMsg).getVisibility());

        // The installed row's holder, recycled for a challenge not installed, shows its buttons again.
        RecyclerView list = shown(main).getView().findViewById(R.id.listChallenge);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(2);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.buttonHolder).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.insMsg).getVisibility());
    }
}
