/*
 * Finds the up-arrow container and four TextViews of an UplineView by ID and assigns them to the
 * holder's fields; unbind clears all five and refuses to run a second time.
 */
package com.brarevel.freelancing.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class UplineAdapter$UplineView_ViewBinding implements Unbinder {
  private UplineAdapter.UplineView target;

  @UiThread
  public UplineAdapter$UplineView_ViewBinding(UplineAdapter.UplineView target, View source) {
    this.target = target;

    // The arrow holder must be a LinearLayout and each label a TextView; a missing ID or a view of
    // another type throws when the holder is created.
    target.holderUpArrow = Utils.findRequiredViewAsType(source, R.id.holderUpArrow, "field 'holderUpArrow'", LinearLayout.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelRef = Utils.findRequiredViewAsType(source, R.id.labelRef, "field 'labelRef'", TextView.class);
    target.labelNumber = Utils.findRequiredViewAsType(source, R.id.labelNumber, "field 'labelNumber'", TextView.class);
    target.labelMember = Utils.findRequiredViewAsType(source, R.id.labelMember, "field 'labelMember'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UplineAdapter.UplineView target = this.target;
    // target is cleared right after this check, so a repeated unbind throws IllegalStateException
    // instead of clearing the fields of a holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holderUpArrow = null;
    target.labelName = null;
    target.labelRef = null;
    target.labelNumber = null;
    target.labelMember = null;
  }
}
