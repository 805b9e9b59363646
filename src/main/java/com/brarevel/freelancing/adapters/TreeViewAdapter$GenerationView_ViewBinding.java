/*
 * Looks up three TextViews by ID in a GenerationView's item layout and stores them in that
 * holder's package-private fields, then sets those fields back to null when unbind is called.
 */
package com.brarevel.freelancing.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class TreeViewAdapter$GenerationView_ViewBinding implements Unbinder {
  private TreeViewAdapter.GenerationView target;

  @UiThread
  public TreeViewAdapter$GenerationView_ViewBinding(TreeViewAdapter.GenerationView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from the layout or the view is not a
    // TextView, so a layout mismatch shows up as soon as the holder is created.
    target.labelGeneration = Utils.findRequiredViewAsType(source, R.id.labelGeneration, "field 'labelGeneration'", TextView.class);
    target.labelRef = Utils.findRequiredViewAsType(source, R.id.labelRef, "field 'labelRef'", TextView.class);
    target.labelBal = Utils.findRequiredViewAsType(source, R.id.labelBal, "field 'labelBal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeViewAdapter.GenerationView target = this.target;
    // target is set to null just below, so a second unbind fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelGeneration = null;
    target.labelRef = null;
    target.labelBal = null;
  }
}
