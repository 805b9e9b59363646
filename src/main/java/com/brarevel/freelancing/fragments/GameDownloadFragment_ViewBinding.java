/*
 * Binds the seven @BindView fields of GameDownloadFragment to views in its inflated layout and
 * clears them. The constructor fills every field from one lookup each when ButterKnife.bind runs.
 * unbind nulls the same fields and drops the fragment reference, and may be called only once.
 */
package com.brarevel.freelancing.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class GameDownloadFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; nulled by unbind.
   */
  private GameDownloadFragment target;

  /**
   * Each lookup throws if the id is missing or its view is not of the given class; the quoted
   * description names the field in the error.
   */
  public GameDownloadFragment_ViewBinding(GameDownloadFragment target, View source) {
    this.target = target;

    target.holderIncomeValley = Utils.findRequiredViewAsType(source, R.id.holderIncomeValley, "field 'holderIncomeValley'", LinearLayout.class);
    target.holderDashboard = Utils.findRequiredViewAsType(source, R.id.holderDashboard, "field 'holderDashboard'", LinearLayout.class);
    target.holderUpline = Utils.findRequiredViewAsType(source, R.id.holderUpline, "field 'holderUpline'", LinearLayout.class);
    target.labelScroll = Utils.findRequiredViewAsType(source, R.id.labelScroll, "field 'labelScroll'", TextView.class);
    target.championGrid = Utils.findRequiredViewAsType(source, R.id.championGrid, "field 'championGrid'", ImageView.class);
    target.goldstarGrid = Utils.findRequiredViewAsType(source, R.id.goldstarGrid, "field 'goldstarGrid'", ImageView.class);
    target.cockpitGrid = Utils.findRequiredViewAsType(source, R.id.cockpitGrid, "field 'cockpitGrid'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameDownloadFragment target = this.target;
    // A repeated unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the fragment is no longer held.
    this.target = null;

    target.holderIncomeValley = null;
    target.holderDashboard = null;
    target.holderUpline = null;
    target.labelScroll = null;
    target.championGrid = null;
    target.goldstarGrid = null;
    target.cockpitGrid = null;
  }
}
