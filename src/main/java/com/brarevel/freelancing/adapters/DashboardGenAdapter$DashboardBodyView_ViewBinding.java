/*
 * Connects DashboardBodyView's six TextView fields to the matching ids in a generation row and
 * disconnects them later. The constructor resolves each id inside source and throws, naming the
 * field, if a view is missing or is not a TextView. unbind nulls the stored target before clearing
 * the fields, so only the first call succeeds and any later call throws IllegalStateException.
 */
package com.brarevel.freelancing.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class DashboardGenAdapter$DashboardBodyView_ViewBinding implements Unbinder {
  private DashboardGenAdapter.DashboardBodyView target;

  public DashboardGenAdapter$DashboardBodyView_ViewBinding(
      DashboardGenAdapter.DashboardBodyView target, View source) {
    this.target = target;

    target.labelGeneration = Utils.findRequiredViewAsType(source, R.id.labelGeneration, "field 'labelGeneration'", TextView.class);
    target.labelReferral = Utils.findRequiredViewAsType(source, R.id.labelReferral, "field 'labelReferral'", TextView.class);
    target.labelEarnings = Utils.findRequiredViewAsType(source, R.id.labelEarnings, "field 'labelEarnings'", TextView.class);
    target.labelActive = Utils.findRequiredViewAsType(source, R.id.labelActive, "field 'labelActive'", TextView.class);
    target.labelApproved = Utils.findRequiredViewAsType(source, R.id.labelApproved, "field 'labelApproved'", TextView.class);
    target.labelAchiever = Utils.findRequiredViewAsType(source, R.id.labelAchiever, "field 'labelAchiever'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardGenAdapter.DashboardBodyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelGeneration = null;
    target.labelReferral = null;
    target.labelEarnings = null;
    target.labelActive = null;
    target.labelApproved = null;
    target.labelAchiever = null;
  }
}
