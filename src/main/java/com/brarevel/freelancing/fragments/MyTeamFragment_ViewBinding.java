/*
 * Connects MyTeamFragment's @BindView fields to views in its inflated layout and later clears
 * them. ButterKnife.bind creates this class, and its constructor fills each field by looking up
 * the view's id in the source view. unbind sets every field back to null and detaches the target,
 * and it may run only once.
 */
package com.brarevel.freelancing.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class MyTeamFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null value to detect a second call.
     */
    private MyTeamFragment target;

    @UiThread
    public MyTeamFragment_ViewBinding(MyTeamFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The quoted field name goes into that error message.
        target.holderMyTeam = Utils.findRequiredViewAsType(source, R.id.holderMyTeam, "field 'holderMyTeam'", LinearLayout.class);
        target.holderDashboard = Utils.findRequiredViewAsType(source, R.id.holderDashboard, "field 'holderDashboard'", LinearLayout.class);
        target.holderEarnMore = Utils.findRequiredViewAsType(source, R.id.holderEarnMore, "field 'holderEarnMore'", LinearLayout.class);
        target.labelScroll = Utils.findRequiredViewAsType(source, R.id.labelScroll, "field 'labelScroll'", TextView.class);
        target.holderUpline = Utils.findRequiredViewAsType(source, R.id.holderUpline, "field 'holderUpline'", LinearLayout.class);
        target.holderHotlist = Utils.findRequiredViewAsType(source, R.id.holderHotlist, "field 'holderHotlist'", LinearLayout.class);
        target.holderActive = Utils.findRequiredViewAsType(source, R.id.holderActive, "field 'holderActive'", LinearLayout.class);
        target.holderPending = Utils.findRequiredViewAsType(source, R.id.holderPending, "field 'holderPending'", LinearLayout.class);
        target.holderAppUser = Utils.findRequiredViewAsType(source, R.id.holderAppUser, "field 'holderAppUser'", LinearLayout.class);
        target.holderWebUser = Utils.findRequiredViewAsType(source, R.id.holderWebUser, "field 'holderWebUser'", LinearLayout.class);
        target.holderBackground = Utils.findRequiredViewAsType(source, R.id.holderBackground, "field 'holderBackground'", LinearLayout.class);
        target.listMyTeam = Utils.findRequiredViewAsType(source, R.id.listMyTeam, "field 'listMyTeam'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTeamFragment target = this.target;
        // A second unbind throws instead of silently succeeding, because the first call already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the destroyed view
        // hierarchy.
        target.holderMyTeam = null;
        target.holderDashboard = null;
        target.holderEarnMore = null;
        target.labelScroll = null;
        target.holderUpline = null;
        target.holderHotlist = null;
        target.holderActive = null;
        target.holderPending = null;
        target.holderAppUser = null;
        target.holderWebUser = null;
        target.holderBackground = null;
        target.listMyTeam = null;
    }
}
