/*
 * Binds UplineFragment's five views by id and class into its fields, and unbind nulls them again.
 * Each lookup is required, so a view missing from the layout or of another class throws during
 * construction.
 */
package com.brarevel.freelancing.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class UplineFragment_ViewBinding implements Unbinder {
  private UplineFragment target;

  public UplineFragment_ViewBinding(UplineFragment target, View source) {
    this.target = target;

    target.holderHome = Utils.findRequiredViewAsType(source, R.id.holderHome, "field 'holderHome'", LinearLayout.class);
    target.holderIncome = Utils.findRequiredViewAsType(source, R.id.holderIncome, "field 'holderIncome'", LinearLayout.class);
    target.holderMyTeam = Utils.findRequiredViewAsType(source, R.id.holderMyTeam, "field 'holderMyTeam'", LinearLayout.class);
    target.labelScroll = Utils.findRequiredViewAsType(source, R.id.labelScroll, "field 'labelScroll'", TextView.class);
    target.listUpline = Utils.findRequiredViewAsType(source, R.id.listUpline, "field 'listUpline'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UplineFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than touch a fragment it no longer
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holderHome = null;
    target.holderIncome = null;
    target.holderMyTeam = null;
    target.labelScroll = null;
    target.listUpline = null;
  }
}
