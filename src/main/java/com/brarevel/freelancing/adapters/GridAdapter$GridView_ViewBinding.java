/*
 * Binds the GridAdapter.GridView holder's image field to the ivGrid view inside the inflated row.
 * unbind clears that field and the kept reference, so a second unbind call throws.
 */
package com.brarevel.freelancing.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class GridAdapter$GridView_ViewBinding implements Unbinder {
  private GridAdapter.GridView target;

  @UiThread
  public GridAdapter$GridView_ViewBinding(GridAdapter.GridView target, View source) {
    this.target = target;

    // The lookup fails with an exception if the row layout has no ivGrid ImageView.
    target.ivGrid = Utils.findRequiredViewAsType(source, R.id.ivGrid, "field 'ivGrid'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridAdapter.GridView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrid = null;
  }
}
