/*
 * Attaches ChallengeView's seven view fields to the views in its row layout and later detaches
 * them. Each lookup fails with an exception naming the field when the id is absent or the view has
 * another type; labelName is looked up under the labelTitle id. unbind nulls the target reference
 * first, so only the first call succeeds and a second throws IllegalStateException.
 */
package com.brarevel.freelancing.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class ChallengeAdapter$ChallengeView_ViewBinding implements Unbinder {
  private ChallengeAdapter.ChallengeView target;

  public ChallengeAdapter$ChallengeView_ViewBinding(ChallengeAdapter.ChallengeView target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelTitle, "field 'labelName'", TextView.class);
    target.labelDesc = Utils.findRequiredViewAsType(source, R.id.labelDesc, "field 'labelDesc'", TextView.class);
    target.install = Utils.findRequiredViewAsType(source, R.id.install, "field 'install'", Button.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", Button.class);
    target.buttonHolder = Utils.findRequiredViewAsType(source, R.id.buttonHolder, "field 'buttonHolder'", LinearLayout.class);
    target.insMsg = Utils.findRequiredViewAsType(source, R.id.insMsg, "field 'insMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    ChallengeAdapter.ChallengeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.labelName = null;
    target.labelDesc = null;
    target.install = null;
    target.check = null;
    target.buttonHolder = null;
    target.insMsg = null;
  }
}
