/*
 * Connects the four views of an income body row to the matching fields of
 * IncomeAdapter.IncomeBodyView, and unbind nulls them again. The target reference is cleared
 * first, so a second unbind throws.
 */
package com.brarevel.freelancing.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class IncomeAdapter$IncomeBodyView_ViewBinding implements Unbinder {
  private IncomeAdapter.IncomeBodyView target;

  @UiThread
  public IncomeAdapter$IncomeBodyView_ViewBinding(IncomeAdapter.IncomeBodyView target,
      View source) {
    this.target = target;

    target.labelSource = Utils.findRequiredViewAsType(source, R.id.labelSource, "field 'labelSource'", TextView.class);
    // The field names differ from the view ids here: labelToday and labelTotal read labelToday1
    // and labelTotal1.
    target.labelToday = Utils.findRequiredViewAsType(source, R.id.labelToday1, "field 'labelToday'", TextView.class);
    target.labelTotal = Utils.findRequiredViewAsType(source, R.id.labelTotal1, "field 'labelTotal'", TextView.class);
    // The divider is kept as a plain View, so no type check is made on it.
    target.barBottom = Utils.findRequiredView(source, R.id.barBottom, "field 'barBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeAdapter.IncomeBodyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelSource = null;
    target.labelToday = null;
    target.labelTotal = null;
    target.barBottom = null;
  }
}
