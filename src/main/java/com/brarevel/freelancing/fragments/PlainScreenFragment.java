/*
 * Base for screens that need only a layout and navigation. The Fragment(int) constructor makes the
 * default onCreateView inflate the given layout, onViewCreated wires the marquee label and three
 * holders found by id, and onClick forwards taps to the hosting MainActivity. Every layout passed
 * in must contain labelScroll, holderMyTeam, holderDashboard and holderUpline; otherwise
 * findViewById returns null and onViewCreated throws.
 */
package com.brarevel.freelancing.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brarevel.freelancing.MainActivity;
import com.brarevel.freelancing.R;

/**
 * A screen with its title, the scrolling label and three holders that navigate through
 * MainActivity; it makes no request of its own.
 */
public class PlainScreenFragment extends Fragment implements View.OnClickListener {

    /**
     * Subclasses call this from a no-argument constructor with a fixed layout id, because the
     * framework needs a no-argument constructor to recreate a fragment.
     */
    public PlainScreenFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A marquee TextView only scrolls while it is selected.
        view.findViewById(R.id.labelScroll).setSelected(true);
        // The listener is the fragment itself, and each id wired here must match a case in
        // onClick.
        view.findViewById(R.id.holderMyTeam).setOnClickListener(this);
        view.findViewById(R.id.holderDashboard).setOnClickListener(this);
        view.findViewById(R.id.holderUpline).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cast requires the host activity to be a MainActivity; ids outside the three cases
        // are ignored.
        switch (v.getId()){
            case R.id.holderMyTeam:
                ((MainActivity)getActivity()).loadMyTeamFragment();
                break;
            case R.id.holderDashboard:
                ((MainActivity)getActivity()).loadDashBoadFragment();
                break;
            case R.id.holderUpline:
                ((MainActivity)getActivity()).loadUplineFragment();
                break;
        }
    }
}
