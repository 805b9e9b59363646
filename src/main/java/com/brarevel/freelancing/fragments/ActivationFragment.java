/*
 * Activation screen: passes its layout id to PlainScreenFragment's constructor and adds nothing
 * else.
 */
package com.brarevel.freelancing.fragments;

import com.brarevel.freelancing.R;

/**
 * Activation screen (menu item 1).
 */
public class ActivationFragment extends PlainScreenFragment {

    public ActivationFragment() {
        super(R.layout.fragment_activation);
    }
}
