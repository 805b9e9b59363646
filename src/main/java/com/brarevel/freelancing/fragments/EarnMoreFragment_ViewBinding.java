/*
 * Binds each @BindView field of EarnMoreFragment to its view in the inflated layout and clears
 * those fields again. The constructor runs when ButterKnife.bind is called with the fragment and
 * its root view, and it fills all ten fields from one lookup each. unbind reverses this once,
 * nulling the same ten fields and dropping the reference to the fragment.
 */
package com.brarevel.freelancing.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class EarnMoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; nulled by unbind, which marks them as cleared.
   */
  private EarnMoreFragment target;

  /**
   * Each lookup throws if the id is missing from source or its view is not of the given class; the
   * quoted description names the field in that error.
   */
  public EarnMoreFragment_ViewBinding(EarnMoreFragment target, View source) {
    this.target = target;

    target.holderMyTeam = Utils.findRequiredViewAsType(source, R.id.holderMyTeam, "field 'holderMyTeam'", LinearLayout.class);
    target.holderDashboard = Utils.findRequiredViewAsType(source, R.id.holderDashboard, "field 'holderDashboard'", LinearLayout.class);
    target.holderUpline = Utils.findRequiredViewAsType(source, R.id.holderUpline, "field 'holderUpline'", LinearLayout.class);
    target.labelScroll = Utils.findRequiredViewAsType(source, R.id.labelScroll, "field 'labelScroll'", TextView.class);
    target.educationGrid = Utils.findRequiredViewAsType(source, R.id.educationGrid, "field 'educationGrid'", ImageView.class);
    target.healthGrid = Utils.findRequiredViewAsType(source, R.id.healthGrid, "field 'healthGrid'", ImageView.class);
    target.toursGrid = Utils.findRequiredViewAsType(source, R.id.toursGrid, "field 'toursGrid'", ImageView.class);
    target.travellingGrid = Utils.findRequiredViewAsType(source, R.id.travellingGrid, "field 'travellingGrid'", ImageView.class);
    target.earn_more_Table_Header = Utils.findRequiredViewAsType(source, R.id.earn_more_Table_Header, "field 'earn_more_Table_Header'", FrameLayout.class);
    target.earn_more_Table_Body = Utils.findRequiredViewAsType(source, R.id.earn_more_Table_Body, "field 'earn_more_Table_Body'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EarnMoreFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the fragment after this call.
    this.target = null;

    target.holderMyTeam = null;
    target.holderDashboard = null;
    target.holderUpline = null;
    target.labelScroll = null;
    target.educationGrid = null;
    target.healthGrid = null;
    target.toursGrid = null;
    target.travellingGrid = null;
    target.earn_more_Table_Header = null;
    target.earn_more_Table_Body = null;
  }
}
