package com.brarevel.freelancing;

import com.brarevel.freelancing.fragments.PlainScreenFragment;

/**
 * Support screen (menu item 20).
 */
public class SupportMessageFragment extends PlainScreenFragment {

    /**
     * Passes its layout id to PlainScreenFragment's constructor and adds nothing else.
     */
    public SupportMessageFragment() {
        super(R.layout.fragment_support_message);
    }
}
