/*
 * Binds a TreeViewFragment's nine views: the constructor finds each id in source, checks its class
 * and stores it in the fragment's matching field, and unbind nulls those same fields. The instance
 * holds the fragment only between these two calls.
 */
package com.brarevel.freelancing.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class TreeViewFragment_ViewBinding implements Unbinder {
  private TreeViewFragment target;

  /**
   * Each lookup is required: findRequiredViewAsType throws if the id is absent from source or the
   * view has another class, and names the quoted field in its message. The layout must therefore
   * contain all nine ids.
   */
  public TreeViewFragment_ViewBinding(TreeViewFragment target, View source) {
    this.target = target;

    target.holderMyTeam = Utils.findRequiredViewAsType(source, R.id.holderMyTeam, "field 'holderMyTeam'", LinearLayout.class);
    target.holderDashboard = Utils.findRequiredViewAsType(source, R.id.holderDashboard, "field 'holderDashboard'", LinearLayout.class);
    target.holderEarnMore = Utils.findRequiredViewAsType(source, R.id.holderEarnMore, "field 'holderEarnMore'", LinearLayout.class);
    target.labelScroll = Utils.findRequiredViewAsType(source, R.id.labelScroll, "field 'labelScroll'", TextView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelRefBal = Utils.findRequiredViewAsType(source, R.id.labelRefBal, "field 'labelRefBal'", TextView.class);
    target.labelOtherBal = Utils.findRequiredViewAsType(source, R.id.labelOtherBal, "field 'labelOtherBal'", TextView.class);
    target.listGeneration = Utils.findRequiredViewAsType(source, R.id.listGeneration, "field 'listGeneration'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TreeViewFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holderMyTeam = null;
    target.holderDashboard = null;
    target.holderEarnMore = null;
    target.labelScroll = null;
    target.ivUser = null;
    target.labelName = null;
    target.labelRefBal = null;
    target.labelOtherBal = null;
    target.listGeneration = null;
  }
}
