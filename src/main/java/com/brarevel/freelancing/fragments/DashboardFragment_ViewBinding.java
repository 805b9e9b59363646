/*
 * Binds DashboardFragment's fifteen annotated view fields. The constructor, created by
 * ButterKnife.bind, looks each id up in the inflated view and assigns the result, and unbind sets
 * every field back to null. One binding object serves a single bind and unbind cycle.
 */
package com.brarevel.freelancing.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null state is what marks the bindings
   * as cleared.
   */
  private DashboardFragment target;

  @UiThread
  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is missing from
    // the layout or the view has another class, so a layout change fails here at bind time rather
    // than later.
    target.holderHome = Utils.findRequiredViewAsType(source, R.id.holderHome, "field 'holderHome'", LinearLayout.class);
    target.holderIncome = Utils.findRequiredViewAsType(source, R.id.holderIncome, "field 'holderIncome'", LinearLayout.class);
    target.holderMyTeam = Utils.findRequiredViewAsType(source, R.id.holderMyTeam, "field 'holderMyTeam'", LinearLayout.class);
    target.labelScroll = Utils.findRequiredViewAsType(source, R.id.labelScroll, "field 'labelScroll'", TextView.class);
    target.listDashboard = Utils.findRequiredViewAsType(source, R.id.listDashboard, "field 'listDashboard'", RecyclerView.class);
    target.labelRank = Utils.findRequiredViewAsType(source, R.id.labelRank, "field 'labelRank'", TextView.class);
    target.labelId = Utils.findRequiredViewAsType(source, R.id.labelId, "field 'labelId'", TextView.class);
    target.listEarning = Utils.findRequiredViewAsType(source, R.id.listEarning, "field 'listEarning'", RecyclerView.class);
    target.listWithdraw = Utils.findRequiredViewAsType(source, R.id.listWithdraw, "field 'listWithdraw'", RecyclerView.class);
    target.fbIcon = Utils.findRequiredViewAsType(source, R.id.fbIcon, "field 'fbIcon'", ImageView.class);
    target.helpIcon = Utils.findRequiredViewAsType(source, R.id.helpIcon, "field 'helpIcon'", ImageView.class);
    target.whatsIcon = Utils.findRequiredViewAsType(source, R.id.whatsIcon, "field 'whatsIcon'", ImageView.class);
    target.labelRefIncome = Utils.findRequiredViewAsType(source, R.id.labelRefIncome, "field 'labelRefIncome'", TextView.class);
    target.labelTotalEarn = Utils.findRequiredViewAsType(source, R.id.labelTotalEarn, "field 'labelTotalEarn'", TextView.class);
    target.labelOtherIncome = Utils.findRequiredViewAsType(source, R.id.labelOtherIncome, "field 'labelOtherIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment drop its references to the destroyed view hierarchy.
    target.holderHome = null;
    target.holderIncome = null;
    target.holderMyTeam = null;
    target.labelScroll = null;
    target.listDashboard = null;
    target.labelRank = null;
    target.labelId = null;
    target.listEarning = null;
    target.listWithdraw = null;
    target.fbIcon = null;
    target.helpIcon = null;
    target.whatsIcon = null;
    target.labelRefIncome = null;
    target.labelTotalEarn = null;
    target.labelOtherIncome = null;
  }
}
