/*
 * Looks up nine of MediaSocialFragment's views by id in the given root and assigns them to its
 * fields, then on unbind sets each one back to null, so the fragment holds no views once its
 * layout is gone. Every lookup is required and typed, so a missing id or a view of another class
 * throws when the binding is constructed, naming the field. Unbind may run once.
 */
package com.brarevel.freelancing.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class MediaSocialFragment_ViewBinding implements Unbinder {
  private MediaSocialFragment target;

  public MediaSocialFragment_ViewBinding(MediaSocialFragment target, View source) {
    this.target = target;

    // The fragment's fields are written directly from this class, so they cannot be private.
    target.labelScroll = Utils.findRequiredViewAsType(source, R.id.labelScroll, "field 'labelScroll'", TextView.class);
    target.holderMyTeam = Utils.findRequiredViewAsType(source, R.id.holderMyTeam, "field 'holderMyTeam'", LinearLayout.class);
    target.holderDashboard = Utils.findRequiredViewAsType(source, R.id.holderDashboard, "field 'holderDashboard'", LinearLayout.class);
    target.holderUpline = Utils.findRequiredViewAsType(source, R.id.holderUpline, "field 'holderUpline'", LinearLayout.class);
    target.fbGrid = Utils.findRequiredViewAsType(source, R.id.fbGrid, "field 'fbGrid'", ImageView.class);
    target.youtubeGrid = Utils.findRequiredViewAsType(source, R.id.youtubeGrid, "field 'youtubeGrid'", ImageView.class);
    target.twitterGrid = Utils.findRequiredViewAsType(source, R.id.twitterGrid, "field 'twitterGrid'", ImageView.class);
    // The table header is bound as a FrameLayout and the body as a LinearLayout; if the layout
    // changes either type, binding throws until this is changed to match.
    target.media_social_Table_Header = Utils.findRequiredViewAsType(source, R.id.media_social_Table_Header, "field 'media_social_Table_Header'", FrameLayout.class);
    target.media_social_Table_Body = Utils.findRequiredViewAsType(source, R.id.media_social_Table_Body, "field 'media_social_Table_Body'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MediaSocialFragment target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, so no view outlives the binding
    // through the fragment.
    target.labelScroll = null;
    target.holderMyTeam = null;
    target.holderDashboard = null;
    target.holderUpline = null;
    target.fbGrid = null;
    target.youtubeGrid = null;
    target.twitterGrid = null;
    target.media_social_Table_Header = null;
    target.media_social_Table_Body = null;
  }
}
