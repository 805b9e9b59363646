/*
 * Finds 28 views in an inflated layout by resource id and stores each one into a field of a
 * MyProfileFragment, after checking it against its widget class, then clears those fields again on
 * request. The target field links the two steps: the constructor sets it and the first unbind
 * clears it. The binding must be built after the layout exists and released with unbind at most
 * once.
 */
package com.brarevel.freelancing.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class MyProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so it also records whether the bindings are
   * still live.
   */
  private MyProfileFragment target;

  /**
   * source must contain every id below. findRequiredViewAsType throws IllegalStateException,
   * naming the quoted field, when an id is absent or its view has the wrong class. Lookups run in
   * order, so a missing R.id.labelEmail leaves ivUser through labelNumber set and the later fields
   * untouched.
   */
  public MyProfileFragment_ViewBinding(MyProfileFragment target, View source) {
    this.target = target;

    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelRef = Utils.findRequiredViewAsType(source, R.id.labelRef, "field 'labelRef'", TextView.class);
    target.labelNumber = Utils.findRequiredViewAsType(source, R.id.labelNumber, "field 'labelNumber'", TextView.class);
    target.labelEmail = Utils.findRequiredViewAsType(source, R.id.labelEmail, "field 'labelEmail'", TextView.class);
    target.labelCountry = Utils.findRequiredViewAsType(source, R.id.labelCountry, "field 'labelCountry'", TextView.class);
    // labelState through labelNid are fetched as EditText rather than TextView, so the layout must
    // use editable widgets for these ids.
    target.labelState = Utils.findRequiredViewAsType(source, R.id.labelState, "field 'labelState'", EditText.class);
    target.labelCity = Utils.findRequiredViewAsType(source, R.id.labelCity, "field 'labelCity'", EditText.class);
    target.labelTown = Utils.findRequiredViewAsType(source, R.id.labelTown, "field 'labelTown'", EditText.class);
    target.labelVillage = Utils.findRequiredViewAsType(source, R.id.labelVillage, "field 'labelVillage'", EditText.class);
    target.labelHouse = Utils.findRequiredViewAsType(source, R.id.labelHouse, "field 'labelHouse'", EditText.class);
    target.labelDob = Utils.findRequiredViewAsType(source, R.id.labelDob, "field 'labelDob'", EditText.class);
    target.labelNid = Utils.findRequiredViewAsType(source, R.id.labelNid, "field 'labelNid'", EditText.class);
    target.genderMale = Utils.findRequiredViewAsType(source, R.id.genderMale, "field 'genderMale'", RadioButton.class);
    target.genderFemale = Utils.findRequiredViewAsType(source, R.id.genderFemale, "field 'genderFemale'", RadioButton.class);
    target.numberShow = Utils.findRequiredViewAsType(source, R.id.numberShow, "field 'numberShow'", RadioButton.class);
    target.numberHide = Utils.findRequiredViewAsType(source, R.id.numberHide, "field 'numberHide'", RadioButton.class);
    target.labelNominee = Utils.findRequiredViewAsType(source, R.id.labelNominee, "field 'labelNominee'", EditText.class);
    target.labelRelation = Utils.findRequiredViewAsType(source, R.id.labelRelation, "field 'labelRelation'", EditText.class);
    // These containers are requested as LinearLayout; any other ViewGroup type at these ids fails
    // the class check.
    target.holderProfile = Utils.findRequiredViewAsType(source, R.id.holderProfile, "field 'holderProfile'", LinearLayout.class);
    target.holderHome = Utils.findRequiredViewAsType(source, R.id.holderHome, "field 'holderHome'", LinearLayout.class);
    target.holderIncome = Utils.findRequiredViewAsType(source, R.id.holderIncome, "field 'holderIncome'", LinearLayout.class);
    target.holderMyTeam = Utils.findRequiredViewAsType(source, R.id.holderMyTeam, "field 'holderMyTeam'", LinearLayout.class);
    target.labelScroll = Utils.findRequiredViewAsType(source, R.id.labelScroll, "field 'labelScroll'", TextView.class);
    target.imageSelector = Utils.findRequiredViewAsType(source, R.id.imageSelector, "field 'imageSelector'", ImageView.class);
    target.imageUpload = Utils.findRequiredViewAsType(source, R.id.imageUpload, "field 'imageUpload'", ImageView.class);
    target.holderTransaction = Utils.findRequiredViewAsType(source, R.id.holderTransaction, "field 'holderTransaction'", LinearLayout.class);
    target.passwordChangeHolder = Utils.findRequiredViewAsType(source, R.id.passwordChangeHolder, "field 'passwordChangeHolder'", LinearLayout.class);
  }

  /**
   * After this returns, all 28 bound fields are null, so fragment code that runs later must not
   * use them.
   */
  @Override
  public void unbind() {
    MyProfileFragment target = this.target;
    // A second call finds target already null and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops referencing the fragment; the local copy
    // does the nulling below.
    this.target = null;

    // Mirrors the constructor's list; a binding added there needs a matching line here, or its
    // view stays referenced.
    target.ivUser = null;
    target.labelName = null;
    target.labelRef = null;
    target.labelNumber = null;
    target.labelEmail = null;
    target.labelCountry = null;
    target.labelState = null;
    target.labelCity = null;
    target.labelTown = null;
    target.labelVillage = null;
    target.labelHouse = null;
    target.labelDob = null;
    target.labelNid = null;
    target.genderMale = null;
    target.genderFemale = null;
    target.numberShow = null;
    target.numberHide = null;
    target.labelNominee = null;
    target.labelRelation = null;
    target.holderProfile = null;
    target.holderHome = null;
    target.holderIncome = null;
    target.holderMyTeam = null;
    target.labelScroll = null;
    target.imageSelector = null;
    target.imageUpload = null;
    target.holderTransaction = null;
    target.passwordChangeHolder = null;
  }
}
