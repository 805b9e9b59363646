/*
 * Shows the home screen inside MainActivity. It inflates the layout, binds its views with
 * ButterKnife and fills two RecyclerViews: a vertical income list from MainActivity.getIncomeData
 * and a two-column icon grid. Taps on three header holders and on the first three grid tiles call
 * MainActivity's load methods, so the host activity does all navigation. A Facebook interstitial
 * is requested as the view is created, shown as soon as it loads, and destroyed in onDestroy.
 */
package com.brarevel.freelancing.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarevel.freelancing.MainActivity;
import com.brarevel.freelancing.R;
import com.brarevel.freelancing.adapters.GridAdapter;
import com.brarevel.freelancing.adapters.IncomeAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Every call into the host casts getActivity() to MainActivity, so the fragment must be attached
 * to a MainActivity; any other host throws ClassCastException at the first cast.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onViewCreated and are null before that call.
     * They stay non-private because the binding class assigns them directly.
     */
    @BindView(R.id.holderMyTeam)
    LinearLayout holderMyTeam;
    @BindView(R.id.holderDashboard)
    LinearLayout holderDashboard;
    @BindView(R.id.holderUpline)
    LinearLayout holderUpline;
    @BindView(R.id.labelScroll)
    TextView labelScroll;
    @BindView(R.id.labelName)
    TextView labelName;
    @BindView(R.id.labelUserId)
    TextView labelUserId;
    @BindView(R.id.listIncome)
    RecyclerView listIncome;
    @BindView(R.id.listGrid)
    RecyclerView listGrid;

    /**
     * Both adapters are rebuilt on every onViewCreated, so each new view tree gets fresh adapters.
     */
    private IncomeAdapter incomeAdapter;
    private GridAdapter gridAdapter;

    /**
     * Holds the icon for each grid tile, in tile order. There are ten icons, but only positions 0
     * to 2 have an action in the grid callback.
     */
    final int[] DRAWABLE_ID = {
            R.drawable.myteam_grid, R.drawable.myprofile_grid,
            R.drawable.dashboard_grid,R.drawable.incomevalley_grid,
            R.drawable.freelancing_grid,R.drawable.addvalley_grid,
            R.drawable.shopping_grid,R.drawable.earnmore_grid,
            R.drawable.media_social_grid,R.drawable.microwokrs_grid
    };

    /**
     * Kept as a field so that the listener can show the ad and onDestroy can release it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Assigned only inside loadAd.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitial;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadFacebookAd();
        // Views are bound here, after loadFacebookAd has started. Every line below that touches a
        // bound field depends on this call.
        ButterKnife.bind(this,view);
        // A TextView runs a marquee only while it is selected or focused, so selecting it starts
        // any marquee scroll the layout sets up.
        labelScroll.setSelected(true);
        // All three holders share this fragment's onClick, which tells them apart by view id.
        holderMyTeam.setOnClickListener(this);
        holderDashboard.setOnClickListener(this);
        holderUpline.setOnClickListener(this);
        incomeAdapter = new IncomeAdapter(getContext());
        // The lambda receives the position of the tapped tile: 0 opens the team screen, 1 the
        // profile and 2 the dashboard. Any other position does nothing; for example, position 4
        // falls through to default.
        gridAdapter = new GridAdapter(getContext(), DRAWABLE_ID,(position)->{

            switch (position) {
                case 0:
                    ((MainActivity) getActivity()).loadMyTeamFragment();
                    break;
                case 1:
                    ((MainActivity) getActivity()).loadOpenProfileFragment();
                    break;
                case 2:
                    ((MainActivity) getActivity()).loadDashBoadFragment();
                    break;
                default: /*Nothing*/ break;
            }
        });

        // The name and user id are read from the host each time the view is built, and the id gets
        // a fixed "User Id: " prefix.
        labelName.setText(((MainActivity) getActivity()).getUserName());
        labelUserId.setText("User Id: "+((MainActivity) getActivity()).getUserIdText());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        listIncome.setLayoutManager(layoutManager);
        // setHasFixedSize tells RecyclerView that adapter changes will not resize the list view
        // itself, so it can skip a full relayout.
        listIncome.setHasFixedSize(true);
        listIncome.setAdapter(incomeAdapter);

        // The host's income entries are copied into a new list before being added, so the adapter
        // receives its own list rather than the host's.
        List<Object> incomeEntityList = new ArrayList<>();
        incomeEntityList.addAll(((MainActivity) getActivity()).getIncomeData());
        incomeAdapter.addItems(incomeEntityList);

        // Tiles are laid out two per row.
        GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(),2);
        listGrid.setLayoutManager(layoutManager1);
        listGrid.setHasFixedSize(true);
        listGrid.setAdapter(gridAdapter);

    }

    /**
     * Requests a Facebook interstitial for the placement id in resources and shows it the moment
     * it loads. The other callbacks are empty, so a load error leaves the screen as it is.
     */
    private void loadFacebookAd(){
        interstitialAd = new InterstitialAd(getActivity(), getString(R.string.facebook_In_placement_id));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


        // Loading runs asynchronously; the show happens later, in onAdLoaded.
        interstitialAd.loadAd();
    }

    @Override
    public void onClick(View view) {
        // The three header holders delegate navigation to MainActivity, and any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.holderMyTeam:
                ((MainActivity) getActivity()).loadMyTeamFragment(); break;
            case R.id.holderDashboard:
                ((MainActivity) getActivity()).loadDashBoadFragment(); break;
            case R.id.holderUpline:
                ((MainActivity) getActivity()).loadUplineFragment(); break;
            default: break;
        }
    }


    /**
     * Sets up a Google interstitial. It initializes MobileAds with the app id, requests an ad for
     * the unit id, shows the ad once it loads, and records the outcome in the static
     * MainActivity.ad flag: "1" when shown, "0" when loading failed.
     */
    private void loadAd() {

        MobileAds.initialize(getActivity(), getString(R.string.admob_app_id));

        mInterstitial = new com.google.android.gms.ads.InterstitialAd(getContext());
        mInterstitial.setAdUnitId(getResources().getString(R.string.admob_int_id));

        // The request marks one fixed device as a test device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("412B18604663CBF76F433A3D803B22F1").build();

        //Load interstitial ad
        mInterstitial.loadAd(adRequest);

        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // isLoaded is checked again before show, so the flag becomes "1" only when an ad
                // is actually shown.
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                    MainActivity.ad = "1";
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                MainActivity.ad = "0";
            }
        });

    }

    @Override
    public void onDestroy() {
        // The Facebook ad is null if no view was ever created, so destroy is guarded.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
