package com.brarevel.freelancing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Support screen (menu item 20): its title and the scrolling label.
 * Its three holders navigate through MainActivity; it makes no request of its own.
 */
public class SupportMessageFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_support_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A marquee TextView only scrolls while it is selected.
        view.findViewById(R.id.labelScroll).setSelected(true);
        view.findViewById(R.id.holderMyTeam).setOnClickListener(this);
        view.findViewById(R.id.holderDashboard).setOnClickListener(this);
        view.findViewById(R.id.holderUpline).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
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
