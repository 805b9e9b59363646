/*
 * Binds the views of AppDownloadFragment's layout to its fields and releases them again through
 * ButterKnife's Unbinder contract. The constructor looks up each id in source and casts it to the
 * field's type, and unbind sets the same fields back to null; a binding can be released only once.
 */
package com.brarevel.freelancing.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class AppDownloadFragment_ViewBinding implements Unbinder {
  private AppDownloadFragment target;

  public AppDownloadFragment_ViewBinding(AppDownloadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing or has
    // another view type.
    target.labelScroll = Utils.findRequiredViewAsType(source, R.id.labelScroll, "field 'labelScroll'", TextView.class);
    target.holderIncomeValley = Utils.findRequiredViewAsType(source, R.id.holderIncomeValley, "field 'holderIncomeValley'", LinearLayout.class);
    target.holderDashboard = Utils.findRequiredViewAsType(source, R.id.holderDashboard, "field 'holderDashboard'", LinearLayout.class);
    target.holderUpline = Utils.findRequiredViewAsType(source, R.id.holderUpline, "field 'holderUpline'", LinearLayout.class);
    target.challengeGrid = Utils.findRequiredViewAsType(source, R.id.challengeGrid, "field 'challengeGrid'", ImageView.class);
    target.bluemoonGrid = Utils.findRequiredViewAsType(source, R.id.bluemoonGrid, "field 'bluemoonGrid'", ImageView.class);
    target.dreamoceanGrid = Utils.findRequiredViewAsType(source, R.id.dreamoceanGrid, "field 'dreamoceanGrid'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppDownloadFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a layout it no longer shows.
    target.labelScroll = null;
    target.holderIncomeValley = null;
    target.holderDashboard = null;
    target.holderUpline = null;
    target.challengeGrid = null;
    target.bluemoonGrid = null;
    target.dreamoceanGrid = null;
  }
}
