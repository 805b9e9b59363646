/*
 * Fills the nine view fields of IncomeValleyFragment by id from an inflated layout, and sets them
 * back to null on unbind. Every lookup is required, so the constructor fails if an id is missing
 * or its view is of another type. unbind may run only once: afterwards target is null, and a
 * second call throws.
 */
package com.brarevel.freelancing.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class IncomeValleyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this is what the second-call check tests.
   */
  private IncomeValleyFragment target;

  @UiThread
  public IncomeValleyFragment_ViewBinding(IncomeValleyFragment target, View source) {
    this.target = target;

    // Each description string is used only in the error message when a lookup fails.
    target.holderMyTeam = Utils.findRequiredViewAsType(source, R.id.holderMyTeam, "field 'holderMyTeam'", LinearLayout.class);
    target.holderDashboard = Utils.findRequiredViewAsType(source, R.id.holderDashboard, "field 'holderDashboard'", LinearLayout.class);
    target.holderUpline = Utils.findRequiredViewAsType(source, R.id.holderUpline, "field 'holderUpline'", LinearLayout.class);
    target.labelScroll = Utils.findRequiredViewAsType(source, R.id.labelScroll, "field 'labelScroll'", TextView.class);
    target.incomevalley_Table_Header = Utils.findRequiredViewAsType(source, R.id.incomevalley_Table_Header, "field 'incomevalley_Table_Header'", FrameLayout.class);
    target.incomevalley_Table_Body = Utils.findRequiredViewAsType(source, R.id.incomevalley_Table_Body, "field 'incomevalley_Table_Body'", LinearLayout.class);
    target.appsGrid = Utils.findRequiredViewAsType(source, R.id.appsGrid, "field 'appsGrid'", ImageView.class);
    target.gamesGrid = Utils.findRequiredViewAsType(source, R.id.gamesGrid, "field 'gamesGrid'", ImageView.class);
    target.surveyGrid = Utils.findRequiredViewAsType(source, R.id.surveyGrid, "field 'surveyGrid'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeValleyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.holderMyTeam = null;
    target.holderDashboard = null;
    target.holderUpline = null;
    target.labelScroll = null;
    target.incomevalley_Table_Header = null;
    target.incomevalley_Table_Body = null;
    target.appsGrid = null;
    target.gamesGrid = null;
    target.surveyGrid = null;
  }
}
