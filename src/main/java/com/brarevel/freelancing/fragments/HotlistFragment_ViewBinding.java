/*
 * Connects HotlistFragment's annotated fields to the views of its layout, and clears them again on
 * unbind. The constructor finds each id in the source view, checks its type and writes it into the
 * fragment. unbind nulls those fields so the fragment releases the old view tree.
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

public class HotlistFragment_ViewBinding implements Unbinder {
  private HotlistFragment target;

  /**
   * findRequiredViewAsType throws, naming the field, when an id is missing or has a different view
   * type. All seven ids must therefore exist in the layout.
   */
  public HotlistFragment_ViewBinding(HotlistFragment target, View source) {
    this.target = target;

    target.holderMyTeam = Utils.findRequiredViewAsType(source, R.id.holderMyTeam, "field 'holderMyTeam'", LinearLayout.class);
    target.holderDashboard = Utils.findRequiredViewAsType(source, R.id.holderDashboard, "field 'holderDashboard'", LinearLayout.class);
    target.holderUpline = Utils.findRequiredViewAsType(source, R.id.holderUpline, "field 'holderUpline'", LinearLayout.class);
    target.labelScroll = Utils.findRequiredViewAsType(source, R.id.labelScroll, "field 'labelScroll'", TextView.class);
    target.listLatestSignUp = Utils.findRequiredViewAsType(source, R.id.listLatestSignUp, "field 'listLatestSignUp'", RecyclerView.class);
    target.listMaxTeam = Utils.findRequiredViewAsType(source, R.id.listMaxTeam, "field 'listMaxTeam'", RecyclerView.class);
    target.listAchiever = Utils.findRequiredViewAsType(source, R.id.listAchiever, "field 'listAchiever'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotlistFragment target = this.target;
    // target is cleared just below, so any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holderMyTeam = null;
    target.holderDashboard = null;
    target.holderUpline = null;
    target.labelScroll = null;
    target.listLatestSignUp = null;
    target.listMaxTeam = null;
    target.listAchiever = null;
  }
}
