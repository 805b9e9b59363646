/*
 * Binds ChallengeFragment's listChallenge RecyclerView by id from the source view, and sets it
 * back to null on unbind. A second unbind call throws IllegalStateException.
 */
package com.brarevel.freelancing.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class ChallengeFragment_ViewBinding implements Unbinder {
  private ChallengeFragment target;

  public ChallengeFragment_ViewBinding(ChallengeFragment target, View source) {
    this.target = target;

    target.listChallenge = Utils.findRequiredViewAsType(source, R.id.listChallenge, "field 'listChallenge'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChallengeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listChallenge = null;
  }
}
