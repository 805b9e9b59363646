/*
 * Connects the name, country and id labels and the bottom divider of a latest sign-up row to the
 * fields of LatestSignUpAdapter.LatestSignUpBodyView, and unbind sets them back to null. The
 * target is cleared before the fields, so calling unbind twice throws.
 */
package com.brarevel.freelancing.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class LatestSignUpAdapter$LatestSignUpBodyView_ViewBinding implements Unbinder {
  private LatestSignUpAdapter.LatestSignUpBodyView target;

  @UiThread
  public LatestSignUpAdapter$LatestSignUpBodyView_ViewBinding(
      LatestSignUpAdapter.LatestSignUpBodyView target, View source) {
    this.target = target;

    // Each required lookup throws if the row layout lacks that id or the view has a different
    // type.
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelCountry = Utils.findRequiredViewAsType(source, R.id.labelCountry, "field 'labelCountry'", TextView.class);
    target.labelId = Utils.findRequiredViewAsType(source, R.id.labelId, "field 'labelId'", TextView.class);
    // The divider is looked up as a plain View.
    target.bottomBar = Utils.findRequiredView(source, R.id.bottomBar, "field 'bottomBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestSignUpAdapter.LatestSignUpBodyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelName = null;
    target.labelCountry = null;
    target.labelId = null;
    target.bottomBar = null;
  }
}
