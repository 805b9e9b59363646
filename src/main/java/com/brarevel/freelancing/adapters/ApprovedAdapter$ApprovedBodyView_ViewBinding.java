/*
 * Wires ApprovedBodyView's five TextView fields to their views in the row layout and clears them
 * again. The constructor looks up each id in source and fails with an exception naming the field
 * if a view is missing or is not a TextView. unbind nulls the fields and may be called only once;
 * a second call throws IllegalStateException.
 */
package com.brarevel.freelancing.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class ApprovedAdapter$ApprovedBodyView_ViewBinding implements Unbinder {
  private ApprovedAdapter.ApprovedBodyView target;

  public ApprovedAdapter$ApprovedBodyView_ViewBinding(ApprovedAdapter.ApprovedBodyView target,
      View source) {
    this.target = target;

    target.labelDay = Utils.findRequiredViewAsType(source, R.id.labelDay, "field 'labelDay'", TextView.class);
    target.labelReferral = Utils.findRequiredViewAsType(source, R.id.labelReferral, "field 'labelReferral'", TextView.class);
    target.labelEarnings = Utils.findRequiredViewAsType(source, R.id.labelEarnings, "field 'labelEarnings'", TextView.class);
    target.labelActive = Utils.findRequiredViewAsType(source, R.id.labelActive, "field 'labelActive'", TextView.class);
    target.labelApproved = Utils.findRequiredViewAsType(source, R.id.labelApproved, "field 'labelApproved'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target reference is cleared before the fields so the null check catches any repeated
    // call.
    ApprovedAdapter.ApprovedBodyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelDay = null;
    target.labelReferral = null;
    target.labelEarnings = null;
    target.labelActive = null;
    target.labelApproved = null;
  }
}
