/*
 * Fills AdListFragment's three navigation tiles, the scrolling label, the ad ListView and its
 * empty-message TextView by looking each ID up in the fragment's root view, and unbind clears the
 * same six fields. It runs from ButterKnife.bind in onViewCreated, so these fields are null before
 * that call.
 */
package com.brarevel.freelancing.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class AdListFragment_ViewBinding implements Unbinder {
  private AdListFragment target;

  @UiThread
  public AdListFragment_ViewBinding(AdListFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing ID or a view of another type throws, so fragment_adlist
    // must contain all six views with these classes.
    target.holderMyTeam = Utils.findRequiredViewAsType(source, R.id.holderMyTeam, "field 'holderMyTeam'", LinearLayout.class);
    target.holderDashboard = Utils.findRequiredViewAsType(source, R.id.holderDashboard, "field 'holderDashboard'", LinearLayout.class);
    target.holderUpline = Utils.findRequiredViewAsType(source, R.id.holderUpline, "field 'holderUpline'", LinearLayout.class);
    target.labelScroll = Utils.findRequiredViewAsType(source, R.id.labelScroll, "field 'labelScroll'", TextView.class);
    target.videoAdsList = Utils.findRequiredViewAsType(source, R.id.videoAdsList, "field 'videoAdsList'", ListView.class);
    target.text_empty_message = Utils.findRequiredViewAsType(source, R.id.text_empty_message, "field 'text_empty_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdListFragment target = this.target;
    // Guards against a second unbind; target is set to null right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that reads these fields gets null.
    target.holderMyTeam = null;
    target.holderDashboard = null;
    target.holderUpline = null;
    target.labelScroll = null;
    target.videoAdsList = null;
    target.text_empty_message = null;
  }
}
