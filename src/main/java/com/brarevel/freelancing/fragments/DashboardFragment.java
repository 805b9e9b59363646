/*
 * Shows a dashboard screen. Once its view exists, it requests a Facebook interstitial, wires click
 * handlers and three vertical lists, then posts one request to the team dashboard endpoint. Gson
 * parses the reply into DashboardApi. When the status is "1", the generation, earning and withdraw
 * data fill the three adapters and the first three withdraw totals fill the income labels. A
 * non-cancelable progress dialog covers the screen from the request until either Volley listener
 * runs. The host activity must be MainActivity, because navigation clicks and the user id both go
 * through casts to it.
 */
package com.brarevel.freelancing.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.brarevel.freelancing.adapters.ApprovedAdapter;
import com.brarevel.freelancing.adapters.DashboardGenAdapter;
import com.brarevel.freelancing.adapters.WithdrawAdapter;
import com.brarevel.freelancing.model.api.DashboardApi;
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

/**
 * Acts as its own click listener, so onClick dispatches on the clicked view's id.
 */
public class DashboardFragment extends Fragment implements View.OnClickListener{

    @BindView(R.id.holderHome)
    LinearLayout holderHome;
    @BindView(R.id.holderIncome)
    LinearLayout holderIncome;
    @BindView(R.id.holderMyTeam)
    LinearLayout holderMyTeam;
    @BindView(R.id.labelScroll)
    TextView labelScroll;
    @BindView(R.id.listDashboard)
    RecyclerView listDashboard;
    @BindView(R.id.labelRank)
    TextView labelRank;
    @BindView(R.id.labelId)
    TextView labelId;
    @BindView(R.id.listEarning)
    RecyclerView listEarning;
    @BindView(R.id.listWithdraw)
    RecyclerView listWithdraw;
    @BindView(R.id.fbIcon)
    ImageView fbIcon;
    @BindView(R.id.helpIcon)
    ImageView helpIcon;
    @BindView(R.id.whatsIcon)
    ImageView whatsIcon;
    @BindView(R.id.labelRefIncome)
    TextView labelRefIncome;
    @BindView(R.id.labelTotalEarn)
    TextView labelTotalEarn;
    @BindView(R.id.labelOtherIncome)
    TextView labelOtherIncome;

    /**
     * Created in onViewCreated and filled only from the dashboard response; each receives a list
     * whose first element is the header marker.
     */
    private DashboardGenAdapter genAdapter;
    private ApprovedAdapter approvedAdapter;
    private WithdrawAdapter withdrawAdapter;

    /**
     * Kept as a field so callApi and both of its listeners can reach it and either outcome can
     * dismiss it.
     */
    private ProgressDialog pd;

    /**
     * Two interstitial holders: the Google one is touched only by loadAd, while the Facebook one
     * is created by loadFacebookAd and released in onDestroy.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitial;
    private InterstitialAd interstitialAd;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading starts before the views are bound, and the ad shows itself from onAdLoaded, so
        // nothing here waits for it.
        loadFacebookAd();

        // Must run before any @BindView field is used, because every line below dereferences them.
        ButterKnife.bind(this, view);
        holderHome.setOnClickListener(this);
        holderIncome.setOnClickListener(this);
        holderMyTeam.setOnClickListener(this);
        fbIcon.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        whatsIcon.setOnClickListener(this);
        // Selecting the label is what starts a marquee scroll when the layout gives it marquee
        // ellipsizing.
        labelScroll.setSelected(true);
        genAdapter = new DashboardGenAdapter(getContext());
        listDashboard.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        listDashboard.setHasFixedSize(true);
        listDashboard.setAdapter(genAdapter);

        approvedAdapter = new ApprovedAdapter(getContext());
        listEarning.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        listEarning.setHasFixedSize(true);
        listEarning.setAdapter(approvedAdapter);

        withdrawAdapter = new WithdrawAdapter(getContext());
        listWithdraw.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        listWithdraw.setHasFixedSize(true);
        listWithdraw.setAdapter(withdrawAdapter);

        // Called last because the response listener writes into the three adapters created above.
        callApi();
    }

    private void loadFacebookAd(){
        interstitialAd = new InterstitialAd(getActivity(),getResources().getString(R.string.facebook_In_placement_id));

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
                // Shows the ad as soon as loading finishes; because onError is empty, a failed
                // load shows nothing and leaves the dashboard as it is.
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
        // Home and My Team hand navigation to MainActivity, and the three icons show a short
        // toast.
        switch (view.getId()) {
            case R.id.holderHome:
                ((MainActivity) getActivity()).loadHomeFragment();
                break;
            case R.id.holderMyTeam:
                ((MainActivity) getActivity()).loadMyTeamFragment();
                break;
            case R.id.fbIcon:
                Toast.makeText(getContext(), "FB ICON CLIKCED", Toast.LENGTH_SHORT).show();
                break;
            case R.id.helpIcon:
                Toast.makeText(getContext(), "HELP ICON CLIKCED", Toast.LENGTH_SHORT).show();
                break;
            case R.id.whatsIcon:
                Toast.makeText(getContext(), "WHATS APP ICON CLIKCED", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Posts mod, action, userid and admob as parameters through CustomStringRequest; Volley
     * delivers the reply or error to the listeners on the main thread.
     */
    private void callApi() {
        String url = "https://www.freelance-api.example/api/v4/controllers/apicontroller.php/";

        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "team");
        params.put("action", "dash");
        params.put("userid", ((MainActivity)getActivity()).getUserIdText());
        // MainActivity.ad is a static shared string: loadAd sets it to "1" after showing an
        // interstitial and to "0" on a failed load, and whatever it holds now is what the server
        // receives.
        params.put("admob", MainActivity.ad);

        // Non-cancelable, so only the finally block of the success listener or the error listener
        // can close it.
        pd = new ProgressDialog(getContext());
        pd.setTitle("Loading");
        pd.setMessage("Please wait......");
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();

        CustomStringRequest stringRequest = new CustomStringRequest(Request.Method.POST, url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Gson gson = new GsonBuilder().create();
                try {
                    DashboardApi dashboardApi = gson.fromJson(response,DashboardApi.class );
                    // Compares the status as text, ignoring case. Any other value leaves the lists
                    // and labels untouched, and a null status throws into the catch below.
                    if(dashboardApi.getStatus().equalsIgnoreCase("1")){
                     // each list starts with a "head" entry for the header row
                     List<Object> entity = new ArrayList<>();
                     entity.add("head");
                     entity.addAll(dashboardApi.getGeneration_data());
                     List<Object> entity1 = new ArrayList<>();
                     entity1.add("head");
                     entity1.addAll(dashboardApi.getEarning_data());
                     List<Object> entity2 = new ArrayList<>();
                     entity2.add("head");
                     entity2.addAll(dashboardApi.getWithdraw_data());
                     // Adapters are updated before the labels, so an exception in the label lines
                     // still leaves all three lists filled.
                     genAdapter.setEntityList(entity);
                     approvedAdapter.setEntityList(entity1);
                     withdrawAdapter.setEntityList(entity2);
                     // Reads withdraw entries 0, 1 and 2 by position. With only two entries, the
                     // first two labels are set, get(2) throws IndexOutOfBoundsException and the
                     // catch logs it, leaving labelTotalEarn unchanged.
                     labelRefIncome.setText(dashboardApi.getWithdraw_data().get(0).getTotal());
                     labelOtherIncome.setText(dashboardApi.getWithdraw_data().get(1).getTotal());
                     labelTotalEarn.setText(dashboardApi.getWithdraw_data().get(2).getTotal());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether parsing succeeded, the status was not "1" or an exception was
                    // caught, so the dialog never stays up after a reply.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismisses unconditionally; the toast is skipped once the fragment is detached
                // and getContext returns null.
                pd.dismiss();
                if (getContext() != null)
                    Toast.makeText(getContext(), "Internet Connection Error, Check your internet!", Toast.LENGTH_LONG).show();
            }
        });

        RequestQueue rq = FreelancingApp.requestQueue(getContext());
        // A 10000 ms timeout with 0 retries means one attempt only, so a server that does not
        // answer reaches the error listener after ten seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        rq.add(stringRequest);
    }


    private void loadAd(){
        MobileAds.initialize(getActivity(), getString(R.string.admob_app_id));

        mInterstitial = new com.google.android.gms.ads.InterstitialAd(getContext());
        mInterstitial.setAdUnitId(getResources().getString(R.string.admob_int_id));
        AdRequest request = new AdRequest.Builder().addTestDevice("412B18604663CBF76F433A3D803B22F1").build();
        mInterstitial.loadAd(request);

            mInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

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
        // The null check covers destruction before onViewCreated has run loadFacebookAd.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }


}
