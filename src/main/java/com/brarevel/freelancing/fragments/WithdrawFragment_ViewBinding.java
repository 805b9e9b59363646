/*
 * Binds WithdrawFragment's fourteen views. The constructor finds each id in source, checks its
 * class and stores it in the same-named field. The scrolling label and the three balance labels
 * are TextViews, and the other ten are LinearLayouts. unbind nulls all fourteen again.
 */
package com.brarevel.freelancing.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class WithdrawFragment_ViewBinding implements Unbinder {
  private WithdrawFragment target;

  /**
   * All lookups are required, so a missing id or wrong class throws here, after the fields above
   * the failing one have already been set.
   */
  public WithdrawFragment_ViewBinding(WithdrawFragment target, View source) {
    this.target = target;

    // Lookup order differs from declaration order; it only decides which missing view is reported
    // first.
    target.holderMyTeam = Utils.findRequiredViewAsType(source, R.id.holderMyTeam, "field 'holderMyTeam'", LinearLayout.class);
    target.holderDashboard = Utils.findRequiredViewAsType(source, R.id.holderDashboard, "field 'holderDashboard'", LinearLayout.class);
    target.holderUpline = Utils.findRequiredViewAsType(source, R.id.holderUpline, "field 'holderUpline'", LinearLayout.class);
    target.labelScroll = Utils.findRequiredViewAsType(source, R.id.labelScroll, "field 'labelScroll'", TextView.class);
    target.withdrawHolder = Utils.findRequiredViewAsType(source, R.id.withdrawHolder, "field 'withdrawHolder'", LinearLayout.class);
    target.labelReferralEarn = Utils.findRequiredViewAsType(source, R.id.labelReferralEarn, "field 'labelReferralEarn'", TextView.class);
    target.labelOtherEarn = Utils.findRequiredViewAsType(source, R.id.labelOtherEarn, "field 'labelOtherEarn'", TextView.class);
    target.labelRpearn = Utils.findRequiredViewAsType(source, R.id.labelRpearn, "field 'labelRpearn'", TextView.class);
    target.nagadHolder = Utils.findRequiredViewAsType(source, R.id.nagadHolder, "field 'nagadHolder'", LinearLayout.class);
    target.bkashHolder = Utils.findRequiredViewAsType(source, R.id.bkashHolder, "field 'bkashHolder'", LinearLayout.class);
    target.paytmHolder = Utils.findRequiredViewAsType(source, R.id.paytmHolder, "field 'paytmHolder'", LinearLayout.class);
    target.rocketHolder = Utils.findRequiredViewAsType(source, R.id.rocketHolder, "field 'rocketHolder'", LinearLayout.class);
    target.paypalHolder = Utils.findRequiredViewAsType(source, R.id.paypalHolder, "field 'paypalHolder'", LinearLayout.class);
    target.skrillHolder = Utils.findRequiredViewAsType(source, R.id.skrillHolder, "field 'skrillHolder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawFragment target = this.target;
    // Clearing target before the fields makes a repeat call throw, so the views are released once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holderMyTeam = null;
    target.holderDashboard = null;
    target.holderUpline = null;
    target.labelScroll = null;
    target.withdrawHolder = null;
    target.labelReferralEarn = null;
    target.labelOtherEarn = null;
    target.labelRpearn = null;
    target.nagadHolder = null;
    target.bkashHolder = null;
    target.paytmHolder = null;
    target.rocketHolder = null;
    target.paypalHolder = null;
    target.skrillHolder = null;
  }
}
