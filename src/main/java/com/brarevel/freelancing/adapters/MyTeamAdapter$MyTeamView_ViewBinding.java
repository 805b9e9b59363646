/*
 * Connects the eight labels of a team member row to the fields of MyTeamAdapter.MyTeamView, and
 * unbind nulls the same eight fields. The target reference is cleared before the fields, so a
 * second unbind call throws IllegalStateException instead of running twice.
 */
package com.brarevel.freelancing.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class MyTeamAdapter$MyTeamView_ViewBinding implements Unbinder {
  private MyTeamAdapter.MyTeamView target;

  @UiThread
  public MyTeamAdapter$MyTeamView_ViewBinding(MyTeamAdapter.MyTeamView target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view that is not a TextView makes construction
    // throw, naming the field in the message.
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelId = Utils.findRequiredViewAsType(source, R.id.labelId, "field 'labelId'", TextView.class);
    target.labelSponsorId = Utils.findRequiredViewAsType(source, R.id.labelSponsorId, "field 'labelSponsorId'", TextView.class);
    target.labelDate = Utils.findRequiredViewAsType(source, R.id.labelDate, "field 'labelDate'", TextView.class);
    target.labelReferral = Utils.findRequiredViewAsType(source, R.id.labelReferral, "field 'labelReferral'", TextView.class);
    target.labelRank = Utils.findRequiredViewAsType(source, R.id.labelRank, "field 'labelRank'", TextView.class);
    // The field is labelEarning but its view id is labelEarnings, matching the @BindView on that
    // field.
    target.labelEarning = Utils.findRequiredViewAsType(source, R.id.labelEarnings, "field 'labelEarning'", TextView.class);
    target.labelContact = Utils.findRequiredViewAsType(source, R.id.labelContact, "field 'labelContact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamAdapter.MyTeamView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.labelName = null;
    target.labelId = null;
    target.labelSponsorId = null;
    target.labelDate = null;
    target.labelReferral = null;
    target.labelRank = null;
    target.labelEarning = null;
    target.labelContact = null;
  }
}
