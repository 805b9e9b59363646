/*
 * Binds DrawerFragment's five annotated views from the inflated drawer layout and sets them back
 * to null on unbind; ButterKnife.bind in onCreateView creates it.
 */
package com.brarevel.freelancing.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class DrawerFragment_ViewBinding implements Unbinder {
  private DrawerFragment target;

  @UiThread
  public DrawerFragment_ViewBinding(DrawerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout mismatch
    // fails when the drawer view is created.
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelUserId = Utils.findRequiredViewAsType(source, R.id.labelUserId, "field 'labelUserId'", TextView.class);
    target.labelRefBal = Utils.findRequiredViewAsType(source, R.id.labelRefBal, "field 'labelRefBal'", TextView.class);
    target.labelOtherBal = Utils.findRequiredViewAsType(source, R.id.labelOtherBal, "field 'labelOtherBal'", TextView.class);
    target.listMenu = Utils.findRequiredViewAsType(source, R.id.listMenu, "field 'listMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelName = null;
    target.labelUserId = null;
    target.labelRefBal = null;
    target.labelOtherBal = null;
    target.listMenu = null;
  }
}
