/*
 * Survey screen that gets all of its behaviour from PlainScreenFragment.
 */
package com.brarevel.freelancing.fragments;

import com.brarevel.freelancing.R;

/**
 * Survey screen (Income Valley's survey tile).
 */
public class SurveyFragment extends PlainScreenFragment {

    /**
     * The no-argument constructor lets the framework recreate the fragment.
     */
    public SurveyFragment() {
        super(R.layout.fragment_survey);
    }
}
