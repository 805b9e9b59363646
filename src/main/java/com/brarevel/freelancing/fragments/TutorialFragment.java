/*
 * Screen fragment whose only work is passing the fragment_tutorial layout to PlainScreenFragment.
 */
package com.brarevel.freelancing.fragments;

import com.brarevel.freelancing.R;

/**
 * Tutorial screen (menu item 2).
 */
public class TutorialFragment extends PlainScreenFragment {

    public TutorialFragment() {
        super(R.layout.fragment_tutorial);
    }
}
