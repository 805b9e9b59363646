/*
 * Assigns the four TextViews of a withdraw body row to an ApprovedBodyView's fields by ID and
 * releases them on unbind. The header holder in WithdrawAdapter has no bound views, so it has no
 * counterpart of this class.
 */
package com.brarevel.freelancing.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class WithdrawAdapter$ApprovedBodyView_ViewBinding implements Unbinder {
  private WithdrawAdapter.ApprovedBodyView target;

  @UiThread
  public WithdrawAdapter$ApprovedBodyView_ViewBinding(WithdrawAdapter.ApprovedBodyView target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or is not a TextView, so a mismatched
    // item_withdraw_body layout fails when the holder is built.
    target.labelDay = Utils.findRequiredViewAsType(source, R.id.labelDay, "field 'labelDay'", TextView.class);
    target.labelTotal = Utils.findRequiredViewAsType(source, R.id.labelTotal, "field 'labelTotal'", TextView.class);
    target.labelBalance = Utils.findRequiredViewAsType(source, R.id.labelBalance, "field 'labelBalance'", TextView.class);
    target.labelWithdraw = Utils.findRequiredViewAsType(source, R.id.labelWithdraw, "field 'labelWithdraw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAdapter.ApprovedBodyView target = this.target;
    // A second unbind throws here because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelDay = null;
    target.labelTotal = null;
    target.labelBalance = null;
    target.labelWithdraw = null;
  }
}
