/*
 * Shows the hotlist screen inside MainActivity: three vertical RecyclerViews for latest sign-ups,
 * largest teams and latest achievers, all filled from one POST request made when the view is
 * created. callApi shows a blocking progress dialog and sends the user id along with the static
 * MainActivity.ad flag. It then parses the JSON reply with Gson into HotlistApi and hands each of
 * its three lists to its own adapter. The header holders route through MainActivity, and a
 * Facebook interstitial is loaded, shown as soon as it arrives, and destroyed in onDestroy.
 */
package com.brarevel.freelancing.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.brarevel.freelancing.FreelancingApp;
import com.brarevel.freelancing.MainActivity;
import com.brarevel.freelancing.R;
import com.brarevel.freelancing.adapters.LatestAchieverAdapter;
import com.brarevel.freelancing.adapters.LatestSignUpAdapter;
import com.brarevel.freelancing.adapters.MaxTeamAdapter;
import com.brarevel.freelancing.model.api.HotlistApi;
import com.brarevel.freelancing.volley.CustomStringRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

/**
 * Every call into the host casts getActivity() to MainActivity, so only a MainActivity can host
 * this fragment without a ClassCastException.
 */
public class HotlistFragment extends Fragment implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onViewCreated and stay non-private because
     * the binding class assigns them directly.
     */
    @BindView(R.id.holderMyTeam)
    LinearLayout holderMyTeam;
    @BindView(R.id.holderDashboard)
    LinearLayout holderDashboard;
    @BindView(R.id.holderUpline)
    LinearLayout holderUpline;
    @BindView(R.id.labelScroll)
    TextView labelScroll;
    @BindView(R.id.listLatestSignUp)
    RecyclerView listLatestSignUp;
    @BindView(R.id.listMaxTeam)
    RecyclerView listMaxTeam;
    @BindView(R.id.listAchiever)
    RecyclerView listAchiever;

    /**
     * The adapters start empty and are filled only by callApi's response handler.
     */
    private LatestSignUpAdapter signUpAdapter;
    private MaxTeamAdapter teamAdapter;
    private LatestAchieverAdapter achieverAdapter;
    /**
     * Shown for the single hotlist request; both the success handler and the error handler dismiss
     * it.
     */
    private ProgressDialog pd;

    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_list,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadFacebookAd();
        // Views are bound here, after the ad request has started. Everything below that uses a
        // bound field relies on this call.
        ButterKnife.bind(this,view);
        // A TextView runs a marquee only while selected or focused, so this starts any marquee the
        // layout defines.
        labelScroll.setSelected(true);
        holderMyTeam.setOnClickListener(this);
        holderDashboard.setOnClickListener(this);
        holderUpline.setOnClickListener(this);
        signUpAdapter = new LatestSignUpAdapter(getContext());
        teamAdapter = new MaxTeamAdapter(getContext());
        achieverAdapter = new LatestAchieverAdapter(getContext());

        // Each list gets its own LayoutManager, because one manager instance cannot be attached to
        // two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        listLatestSignUp.setLayoutManager(layoutManager);
        listLatestSignUp.setHasFixedSize(true);
        listLatestSignUp.setAdapter(signUpAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        listMaxTeam.setLayoutManager(layoutManager1);
        listMaxTeam.setHasFixedSize(true);
        listMaxTeam.setAdapter(teamAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        listAchiever.setLayoutManager(layoutManager2);
        listAchiever.setHasFixedSize(true);
        listAchiever.setAdapter(achieverAdapter);

        // The request is sent only after all three adapters are attached, because the response
        // handler writes into them.
        callApi();
    }

    /**
     * Requests a Facebook interstitial for the placement id and shows it as soon as it loads. A
     * load error falls into the empty onError and leaves the screen unchanged.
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
     * Builds a POST with four form parameters. "admob" carries the static MainActivity.ad, so it
     * reflects whichever ad outcome loadAd recorded last, in this fragment or another.
     */
    private void callApi(){
        HashMap<String,String> params = new HashMap<>();
        params.put("mod","team");
        params.put("action","hotlist");
        params.put("userid",((MainActivity) getActivity()).getUserIdText());
        params.put("admob",MainActivity.ad);

        // The dialog cannot be cancelled, so the user waits until the response handler or the
        // error handler closes it.
        pd = new ProgressDialog(getContext());
        pd.setTitle("Loading");
        pd.setMessage("Please wait......");
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();

        CustomStringRequest request = new CustomStringRequest(Request.Method.POST,
                "https://www.freelance-app.example/api/v4/controllers/apicontroller.php/", params,
                response -> {
                    //Parse the response using Gson
                    Gson gson = new GsonBuilder()
                            .create();
                    try {
                        // A parse failure ends up in the catch and is only printed, and so does a
                        // null result from an empty reply, which then fails on getLatest_reg. In
                        // both cases the lists keep their earlier contents.
                        HotlistApi hotlistApi = gson.fromJson(response, HotlistApi.class);
                        signUpAdapter.setEntityList(hotlistApi.getLatest_reg());
                        teamAdapter.setEntityList(hotlistApi.getMax_team());
                        achieverAdapter.setEntityList(hotlistApi.getLatest_gain());
                    }catch (Exception e){
                        e.printStackTrace();
                    }finally {
                        // The finally block closes the dialog whether or not parsing succeeded.
                        if (pd.isShowing()){
                            pd.dismiss();
                        }
                    }
                }, error -> {
            pd.dismiss();
            // Making the toast needs a context, so it is skipped when the fragment has already
            // been detached by the time the error arrives.
            if (getContext() != null)
                Toast.makeText(getContext(),
                        "Internet Connection Error, Check your internet!",
                        Toast.LENGTH_LONG).show();
        });

        RequestQueue requestQueue = FreelancingApp.requestQueue(getContext());
        // The policy allows a 10000 ms timeout and 0 retries. A slow or failed request therefore
        // reports one error after about ten seconds instead of being repeated, and the backoff
        // multiplier has no effect.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        requestQueue.add(request);
    }

    /**
     * Initializes MobileAds and loads a Google interstitial. It shows the ad once loaded and sets
     * MainActivity.ad to "1" on show or "0" on failure, which is the value callApi later sends.
     */
    private void loadAd() {

        MobileAds.initialize(getActivity(), getString(R.string.admob_app_id));

        mInterstitial = new com.google.android.gms.ads.InterstitialAd(getContext());
        mInterstitial.setAdUnitId(getResources().getString(R.string.admob_int_id));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("412B18604663CBF76F433A3D803B22F1").build();

        //Load interstitial ad
        mInterstitial.loadAd(adRequest);

        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // isLoaded is checked before show, so the flag becomes "1" only for an ad that was
                // actually displayed.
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
        // Guarded because the Facebook ad exists only if onViewCreated ran.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
