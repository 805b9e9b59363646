/*
 * Binds and releases the view fields of BkashFragment by id. The constructor looks up each of the
 * twelve views in the source view and stores it in the matching fragment field. unbind sets the
 * same twelve fields to null.
 */
package com.brarevel.freelancing.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class BkashFragment_ViewBinding implements Unbinder {
  private BkashFragment target;

  /**
   * findRequiredViewAsType fails with an exception when an id is missing from the layout or the
   * view has another type. The quoted field name is used in that error message.
   */
  public BkashFragment_ViewBinding(BkashFragment target, View source) {
    this.target = target;

    target.holderMyTeam = Utils.findRequiredViewAsType(source, R.id.holderMyTeam, "field 'holderMyTeam'", LinearLayout.class);
    target.holderDashboard = Utils.findRequiredViewAsType(source, R.id.holderDashboard, "field 'holderDashboard'", LinearLayout.class);
    target.holderUpline = Utils.findRequiredViewAsType(source, R.id.holderUpline, "field 'holderUpline'", LinearLayout.class);
    target.labelScroll = Utils.findRequiredViewAsType(source, R.id.labelScroll, "field 'labelScroll'", TextView.class);
    target.labelPaymethodReq = Utils.findRequiredViewAsType(source, R.id.labelPaymethodReq, "field 'labelPaymethodReq'", TextView.class);
    target.referralBalRadio = Utils.findRequiredViewAsType(source, R.id.referralBalRadio, "field 'referralBalRadio'", RadioButton.class);
    target.otherBalRadio = Utils.findRequiredViewAsType(source, R.id.otherBalRadio, "field 'otherBalRadio'", RadioButton.class);
    target.rpincomeRadio = Utils.findRequiredViewAsType(source, R.id.rpincomeRadio, "field 'rpincomeRadio'", RadioButton.class);
    target.labelPaymethod = Utils.findRequiredViewAsType(source, R.id.labelPaymethod, "field 'labelPaymethod'", TextView.class);
    target.accountField = Utils.findRequiredViewAsType(source, R.id.accountField, "field 'accountField'", EditText.class);
    target.payAmountField = Utils.findRequiredViewAsType(source, R.id.payAmountField, "field 'payAmountField'", EditText.class);
    target.withdrawButton = Utils.findRequiredViewAsType(source, R.id.withdrawButton, "field 'withdrawButton'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied and then cleared first, so a second unbind call finds null and throws
    // "Bindings already cleared." instead of clearing the fields twice.
    BkashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holderMyTeam = null;
    target.holderDashboard = null;
    target.holderUpline = null;
    target.labelScroll = null;
    target.labelPaymethodReq = null;
    target.referralBalRadio = null;
    target.otherBalRadio = null;
    target.rpincomeRadio = null;
    target.labelPaymethod = null;
    target.accountField = null;
    target.payAmountField = null;
    target.withdrawButton = null;
  }
}
