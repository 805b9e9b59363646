/*
 * Shows the signed-in user's team as a list split into active and pending members, with navigation
 * tiles that hand off to MainActivity. When the view is created, it binds views with ButterKnife,
 * starts a Facebook interstitial that shows itself as soon as it loads, and posts a team request
 * for the user at level 1. The response listener sorts members into activeList and pendingList and
 * shows the active list. The tabs then swap the adapter between those two lists without another
 * request. Tapping a member posts the same request for that member's id and level, which replaces
 * both lists.
 */
package com.brarevel.freelancing.fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brarevel.freelancing.FreelancingApp;
import com.brarevel.freelancing.MainActivity;
import com.brarevel.freelancing.R;
import com.brarevel.freelancing.adapters.MyTeamAdapter;
import com.brarevel.freelancing.model.api.MyTeamApi;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTeamFragment extends Fragment implements View.OnClickListener {

    /**
     * These fields are filled by MyTeamFragment_ViewBinding when ButterKnife.bind runs in
     * onViewCreated; they are null before that and after unbind.
     */
    @BindView(R.id.holderMyTeam) LinearLayout holderMyTeam;
    @BindView(R.id.holderDashboard) LinearLayout holderDashboard;
    @BindView(R.id.holderEarnMore) LinearLayout holderEarnMore;
    @BindView(R.id.labelScroll) TextView labelScroll;

    @BindView(R.id.holderUpline) LinearLayout holderUpline;
    @BindView(R.id.holderHotlist) LinearLayout holderHotlist;
    @BindView(R.id.holderActive) LinearLayout holderActive;
    @BindView(R.id.holderPending) LinearLayout holderPending;
    @BindView(R.id.holderAppUser) LinearLayout holderAppUser;
    @BindView(R.id.holderWebUser) LinearLayout holderWebUser;
    /**
     * Its background color follows the selected tab and is parsed from that tab's tag. Each tab's
     * tag must therefore be a String that Color.parseColor accepts, such as "#RRGGBB", or the tap
     * throws.
     */
    @BindView(R.id.holderBackground) LinearLayout holderBackground;

    @BindView(R.id.listMyTeam) RecyclerView listMyTeam;

    private MyTeamAdapter myTeamAdapter;

    /**
     * Holds only the most recent loading dialog. Each callApi replaces it, and both listeners
     * dismiss whatever it holds when they run.
     */
    private ProgressDialog pd;

    /**
     * Both lists are null until the first successful response and are rebuilt on every successful
     * response after that. The tab handlers pass them to the adapter as they are.
     */
    private List<MyTeamApi.My_teamEntity> activeList, pendingList;

    private InterstitialAd interstitialAd;
    /**
     * Written only by loadAd, whose listener sets the shared MainActivity.ad flag that callApi
     * sends at level 1.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitial;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_team, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadFacebookAd();

        // Binding must come before any use of the annotated fields below, which are null until
        // this call.
        ButterKnife.bind(this, view);
        // The selected state is what lets a TextView with marquee ellipsizing scroll its text.
        labelScroll.setSelected(true);
        holderMyTeam.setOnClickListener(this);
        holderDashboard.setOnClickListener(this);
        holderEarnMore.setOnClickListener(this);
        holderUpline.setOnClickListener(this);
        holderHotlist.setOnClickListener(this);
        holderActive.setOnClickListener(this);
        holderPending.setOnClickListener(this);
        holderAppUser.setOnClickListener(this);
        holderWebUser.setOnClickListener(this);

        // The adapter gets clickListemner, so a tap on a row comes back to callApi as a drill-down
        // into that member's team.
        myTeamAdapter = new MyTeamAdapter(getContext(), clickListemner);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        listMyTeam.setLayoutManager(linearLayoutManager);
        listMyTeam.setHasFixedSize(true);
        listMyTeam.setAdapter(myTeamAdapter);

        // Starts with the active tab's color, which matches the active list that the response will
        // show.
        holderBackground.setBackgroundColor(Color.parseColor((String) holderActive.getTag()));

        // The initial load is the user's own team at level "1", the only level for which callApi
        // forwards the MainActivity.ad flag instead of "0".
        callApi(((MainActivity)getActivity()).getUserIdText(), "1");
    }

    /**
     * Creates and loads the Facebook interstitial. onAdLoaded shows it at once, so the ad appears
     * over this screen whenever loading finishes, and the other callbacks do nothing.
     */
    private void loadFacebookAd() {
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

    /**
     * Drill-down: the member's id becomes userid and its new_level becomes level. For example, a
     * member at level "2" is requested with admob "0".
     */
    private MyTeamAdapter.OnItemClickListemner clickListemner = new MyTeamAdapter.OnItemClickListemner() {
        @Override
        public void onClicked(MyTeamApi.My_teamEntity my_teamEntity) {
            callApi(my_teamEntity.getId(), my_teamEntity.getNew_level());
        }
    };
    @Override
    public void onClick(View v) {
        // Navigation tiles delegate to MainActivity. The four tab tiles only swap the adapter's
        // list and the background color, reusing the lists from the last successful response.
        switch (v.getId()){
            case R.id.holderMyTeam:
                ((MainActivity)getActivity()).loadMyTeamFragment();
                break;
            case R.id.holderHotlist:
                ((MainActivity)getActivity()).loadHotListFragment();
                break;
            case R.id.holderEarnMore:
                break;
            case R.id.holderDashboard:
                ((MainActivity)getActivity()).loadDashBoadFragment();
                break;
            case R.id.holderUpline:
                ((MainActivity)getActivity()).loadUplineFragment();
                break;
            case R.id.holderActive:
                // Before any successful response, activeList is still null and is passed to the
                // adapter as null.
                myTeamAdapter.setEntityList(activeList);
                holderBackground.setBackgroundColor(Color.parseColor((String) holderActive.getTag()));
                break;
            case R.id.holderPending:
                myTeamAdapter.setEntityList(pendingList);
                holderBackground.setBackgroundColor(Color.parseColor((String) holderPending.getTag()));
                break;
            case R.id.holderAppUser:
                myTeamAdapter.setEntityList(activeList);
                holderBackground.setBackgroundColor(Color.parseColor((String) holderAppUser.getTag()));
                break;
            case R.id.holderWebUser:
                myTeamAdapter.setEntityList(pendingList);
                holderBackground.setBackgroundColor(Color.parseColor((String) holderWebUser.getTag()));
                break;
        }
    }

    /**
     * Posts one team request and, on success, rebuilds both lists. The dialog it shows cannot be
     * cancelled by the user and stays until a listener dismisses it.
     */
    private void callApi(final String id, final String newLevel){
        Map<String, String> params = new HashMap<>();
        params.put("mod", "team");
        params.put("action", "team");
        params.put("userid", id);
        params.put("level", newLevel);
        // newLevel must not be null, or equals throws before any request is made.
        if (newLevel.equals("1")){
            params.put("admob", MainActivity.ad);
        }else {
            params.put("admob", "0");
        }
        pd = new ProgressDialog(getContext());
        pd.setTitle("Loading");
        pd.setMessage("Please wait......");
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();




        CustomStringRequest stringRequest = new CustomStringRequest(Request.Method.POST,
                "https://www.backend.example/api/v4/controllers/apicontroller.php/",
                params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson;
                MyTeamApi myTeamApi;
                gson = new GsonBuilder().create();
                try {
                    myTeamApi = gson.fromJson(response, MyTeamApi.class);
                    // For an empty response body Gson returns null, so getStatus throws
                    // NullPointerException. The catch prints it, and finally still closes the
                    // dialog.
                    if (myTeamApi.getStatus().equalsIgnoreCase("1")){
                        activeList = new ArrayList<>();
                        pendingList = new ArrayList<>();
                        // Example: members with active "0", "1", "0" give a pendingList of two and
                        // an activeList of one. Any value other than "0", compared
                        // case-insensitively, counts as active.
                        for (MyTeamApi.My_teamEntity my_teamEntity : myTeamApi.getMy_team()){
                            if (my_teamEntity.getActive().equalsIgnoreCase("0")){
                                pendingList.add(my_teamEntity);
                            }else {
                                activeList.add(my_teamEntity);
                            }
                        }
                        // After each successful load the adapter shows the active members
                        // whichever tab was selected, and the background color is not reset here.
                        myTeamAdapter.setEntityList(activeList);
                    } else {
                        // A status other than "1" leaves the previous lists untouched.
                        Toast.makeText(getContext(), "No Data", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                } finally {
                    if (pd.isShowing()){
                        pd.dismiss();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a timeout or network failure the lists keep their previous contents.
                pd.dismiss();
                if (getContext() != null)
                    Toast.makeText(getContext(), "Internet Connection Error, Check your internet!", Toast.LENGTH_LONG).show();
            }
        });
        RequestQueue queue = FreelancingApp.requestQueue(getContext());
        // A 20000 ms timeout with 0 retries means one attempt; if no answer arrives within 20
        // seconds, the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        queue.add(stringRequest);
    }

    /**
     * Loads an AdMob interstitial and shows it once loaded, setting MainActivity.ad to "1". A
     * failed load sets the flag to "0", and callApi forwards this flag at level 1.
     */
    private void loadAd() {
        MobileAds.initialize(getActivity(), getString(R.string.admob_app_id));
        mInterstitial = new com.google.android.gms.ads.InterstitialAd(getContext());
        mInterstitial.setAdUnitId(getResources().getString(R.string.admob_int_id));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("412B18604663CBF76F433A3D803B22F1")
                .build();
        mInterstitial.loadAd(adRequest);
        mInterstitial.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mInterstitial.isLoaded()){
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
        // The null check covers a fragment destroyed before onViewCreated created the ad. destroy
        // releases the Facebook ad.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
