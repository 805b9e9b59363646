/*
 * Connects HomeFragment's annotated fields to the views of its inflated layout, and later clears
 * them. The constructor looks up each id in the source view, checks its type and assigns it
 * straight into the fragment's field. unbind drops those references so the fragment stops holding
 * the old view tree.
 */
package com.brarevel.freelancing.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * findRequiredViewAsType throws, naming the field, if an id is absent or the view has a
   * different type. A layout missing any of these eight ids therefore cannot be bound.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.holderMyTeam = Utils.findRequiredViewAsType(source, R.id.holderMyTeam, "field 'holderMyTeam'", LinearLayout.class);
    target.holderDashboard = Utils.findRequiredViewAsType(source, R.id.holderDashboard, "field 'holderDashboard'", LinearLayout.class);
    target.holderUpline = Utils.findRequiredViewAsType(source, R.id.holderUpline, "field 'holderUpline'", LinearLayout.class);
    target.labelScroll = Utils.findRequiredViewAsType(source, R.id.labelScroll, "field 'labelScroll'", TextView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelUserId = Utils.findRequiredViewAsType(source, R.id.labelUserId, "field 'labelUserId'", TextView.class);
    target.listIncome = Utils.findRequiredViewAsType(source, R.id.listIncome, "field 'listIncome'", RecyclerView.class);
    target.listGrid = Utils.findRequiredViewAsType(source, R.id.listGrid, "field 'listGrid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled just below, so a second unbind finds null here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holderMyTeam = null;
    target.holderDashboard = null;
    target.holderUpline = null;
    target.labelScroll = null;
    target.labelName = null;
    target.labelUserId = null;
    target.listIncome = null;
    target.listGrid = null;
  }
}
