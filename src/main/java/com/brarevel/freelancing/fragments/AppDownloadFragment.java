/*
 * Inflates the app download layout, binds its views with ButterKnife once the view exists, and
 * routes all six clickable views through one onClick. Every navigation call goes to the hosting
 * MainActivity, so this fragment only works inside that activity.
 */
package com.brarevel.freelancing.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarevel.freelancing.MainActivity;
import com.brarevel.freelancing.R;

/**
 * App download screen (Income Valley's apps tile). challengeGrid opens the challenge screen, the
 * other two tiles show a notice, and the holders navigate as GameDownloadFragment's do.
 */
public class AppDownloadFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.holderIncomeValley)
    LinearLayout holderIncomeValley;

    @BindView(R.id.holderDashboard)
    LinearLayout holderDashboard;

    @BindView(R.id.holderUpline)
    LinearLayout holderUpline;

    @BindView(R.id.labelScroll)
    TextView labelScroll;

    @BindView(R.id.challengeGrid)
    ImageView challengeGrid;
    @BindView(R.id.bluemoonGrid)
    ImageView bluemoonGrid;
    @BindView(R.id.dreamoceanGrid)
    ImageView dreamoceanGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_download, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding runs here, after onCreateView has inflated the layout, because the @BindView
        // fields are looked up in that view.
        ButterKnife.bind(this, view);
        // One listener serves all six views, and onClick tells them apart by id.
        holderIncomeValley.setOnClickListener(this);
        holderDashboard.setOnClickListener(this);
        holderUpline.setOnClickListener(this);
        challengeGrid.setOnClickListener(this);
        bluemoonGrid.setOnClickListener(this);
        dreamoceanGrid.setOnClickListener(this);
        // A marquee-ellipsized TextView scrolls only while selected.
        labelScroll.setSelected(true);
    }

    @Override
    public void onClick(View view) {
        // A switch on R ids compiles only where those ids are constants, as they are in an
        // application module.
        switch (view.getId()) {
            case R.id.challengeGrid:
                ((MainActivity) getActivity()).loadChallengeFragment();
                break;
            // Both tiles fall through to the same notice.
            case R.id.bluemoonGrid:
            case R.id.dreamoceanGrid:
                Toast.makeText(getContext(), "Not available at the moment", Toast.LENGTH_SHORT).show();
                break;
            case R.id.holderIncomeValley:
                ((MainActivity) getActivity()).loadIncomeValleyFragment();
                break;
            case R.id.holderDashboard:
                ((MainActivity) getActivity()).loadDashBoadFragment();
                break;
            case R.id.holderUpline:
                ((MainActivity) getActivity()).loadUplineFragment();
                break;
        }
    }
}
