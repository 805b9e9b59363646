/*
 * Fills OpenProfileFragment's six @BindView fields from its layout when ButterKnife.bind runs, and
 * throws if any id is missing or has the wrong view type. unbind clears those fields and the
 * stored target. A second call throws IllegalStateException.
 */
package com.brarevel.freelancing.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

public class OpenProfileFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeat call is detected.
     */
    private OpenProfileFragment target;

    @UiThread
    public OpenProfileFragment_ViewBinding(OpenProfileFragment target, View source) {
        this.target = target;

        target.holderHome = Utils.findRequiredViewAsType(source, R.id.holderHome, "field 'holderHome'", LinearLayout.class);
        target.holderIncome = Utils.findRequiredViewAsType(source, R.id.holderIncome, "field 'holderIncome'", LinearLayout.class);
        target.holderMyTeam = Utils.findRequiredViewAsType(source, R.id.holderMyTeam, "field 'holderMyTeam'", LinearLayout.class);
        target.labelScroll = Utils.findRequiredViewAsType(source, R.id.labelScroll, "field 'labelScroll'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the fragment's hold on the views of the destroyed layout.
        target.holderHome = null;
        target.holderIncome = null;
        target.holderMyTeam = null;
        target.labelScroll = null;
        target.etPassword = null;
        target.btnSubmit = null;
    }
}
