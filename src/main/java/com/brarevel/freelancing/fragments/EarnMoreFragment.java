/*
 * Builds an earnings table screen that fills its rows from a server response. Once the view
 * exists, onViewCreated binds the views, requests a Facebook interstitial that shows itself as
 * soon as it loads, wires click listeners, adds a header row, then calls callApi. callApi posts a
 * form request and shows a blocking progress dialog. The response is parsed with Gson into
 * EarnMoreApi, and on status "1" setEarnMoreBody rebuilds one row per bean. The static
 * MainActivity.ad flag is sent as "admob" and reset to "0" on every response. Navigation goes
 * through the host, which must be a MainActivity because getActivity() is cast to it.
 */
package com.brarevel.freelancing.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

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
import com.brarevel.freelancing.helper.AboutHelper;
import com.brarevel.freelancing.model.api.EarnMoreApi;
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

import io.paperdb.Paper;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One listener serves all seven clickable views, but onClick only matches the three holder ids, so
 * taps on the four grid images reach no case and do nothing.
 */
public class EarnMoreFragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.holderMyTeam)
    LinearLayout holderMyTeam;

    /**
     * Created anew on each callApi; both request callbacks dismiss it.
     */
    private ProgressDialog pd;
    /**
     * Facebook interstitial created in loadFacebookAd and released in onDestroy.
     */
    private InterstitialAd interstitialAd;
    @BindView(R.id.holderDashboard)
    LinearLayout holderDashboard;

    @BindView(R.id.holderUpline)
    LinearLayout holderUpline;

    @BindView(R.id.labelScroll)
    TextView labelScroll;

    @BindView(R.id.educationGrid)
    ImageView educationGrid;
    @BindView(R.id.healthGrid)
    ImageView healthGrid;
    @BindView(R.id.toursGrid)
    ImageView toursGrid;
    @BindView(R.id.travellingGrid)
    ImageView travellingGrid;

    @BindView(R.id.earn_more_Table_Header)
    FrameLayout earn_more_Table_Header;

    @BindView(R.id.earn_more_Table_Body)
    LinearLayout earn_more_Table_Body;

    /**
     * AdMob interstitial assigned only in loadAd; its listener reads this field to check isLoaded
     * before showing.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitial;

    public EarnMoreFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_earn_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every @BindView field is null until this call, so it must come before any listener
        // wiring or table building below.
        ButterKnife.bind(this, view);

        loadFacebookAd();


        holderMyTeam.setOnClickListener(this);
        holderDashboard.setOnClickListener(this);
        holderUpline.setOnClickListener(this);

        educationGrid.setOnClickListener(this);
        healthGrid.setOnClickListener(this);
        toursGrid.setOnClickListener(this);
        travellingGrid.setOnClickListener(this);

        // The selected state lets a TextView with marquee ellipsizing scroll without holding
        // focus.
        labelScroll.setSelected(true);

        // The header goes in before the request, so column titles are visible while the dialog is
        // up and before any rows arrive.
        addEarnMoreHeader();
        callApi();

    }

    private void loadFacebookAd() {

        // The placement id comes from a string resource, so changing placements needs no code
        // change.
        interstitialAd = new InterstitialAd(getActivity(), getString(R.string.facebook_In_placement_id));
        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            // Showing from onAdLoaded puts the ad up as soon as it arrives, with no user action
            // involved.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Loading is asynchronous, which is why the listener is attached first; results arrive
        // only through the callbacks above.
        interstitialAd.loadAd();

    }

    private void callApi() {

        // Epoch milliseconds. The same string is sent as "timemap" and passed to getCheckValue,
        // so "timemap" and "value" derive from one instant.
        String timeMap = String.valueOf(new Date().getTime());
        String serverTime = "";
        // If getCheckValue throws, the request still goes out with an empty "value".
        try {
            // The device id is read from Paper's default book, with "" as the default when nothing
            // was stored under "imei".
            serverTime = AboutHelper.getCheckValue(Paper.book().read("imei", ""), timeMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        params.put("mod", "income");
        params.put("action", "earn-more");
        // Throws ClassCastException if the host is not a MainActivity.
        params.put("userid", ((MainActivity) getActivity()).getUserIdText());
        params.put("device_id", Paper.book().read("imei", "").toString());
        params.put("timemap", timeMap);
        params.put("value", serverTime);
        // Sends whatever MainActivity.ad currently holds; it is "1" only after an AdMob
        // interstitial has been shown and no response has reset it since.
        params.put("admob", MainActivity.ad);

        pd = new ProgressDialog(getContext());
        pd.setTitle("Loading");
        pd.setMessage("Please wait......");
        // Not cancelable, so only the response or error callback can close it and the user cannot
        // act before the table is filled.
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();

        CustomStringRequest stringRequest = new CustomStringRequest(Request.Method.POST, "https://api.example/api/v4/controllers/apicontroller.php/",
                params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                final Gson gson = new GsonBuilder()
                        .create();
                // Reset before parsing, so it happens even when parsing fails; the next request
                // sends "0" unless loadAd sets "1" again.
                MainActivity.ad = "0";
                try {
                    EarnMoreApi earnMoreApi = gson.fromJson(response, EarnMoreApi.class);
                    // Status is compared case-insensitively; any other value leaves the current
                    // rows in place, and a null status throws into the catch below.
                    if (earnMoreApi.getStatus().equalsIgnoreCase("1")) {
                        setEarnMoreBody(earnMoreApi);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    // In finally so the dialog closes even when parsing or row building throws.
                    if(pd.isShowing()){
                        pd.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                // getContext() is null once the fragment has detached, so the toast is skipped if
                // the error arrives after the user has left.
                if (getContext() != null)
                    Toast.makeText(getContext(), "Internet Connection Error, Check your internet!", Toast.LENGTH_LONG).show();
            }
        });


        RequestQueue requestQueue = FreelancingApp.requestQueue(getContext());
        // 10000 ms timeout with zero retries, so the request is tried once; with no retries the
        // backoff multiplier never applies.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    private void setEarnMoreBody(EarnMoreApi earnMoreApi) {

        // Clearing first keeps a repeated response from appending a second copy of every row.
        earn_more_Table_Body.removeAllViews();
        List<EarnMoreApi.EarnMoreBean> earnMoreBeanList = earnMoreApi.getEarn_more();
        // An empty list leaves the body empty; a null list throws NullPointerException, which
        // onResponse catches.
        for (EarnMoreApi.EarnMoreBean earnMoreBean : earnMoreBeanList) {

            View view = getCustomView(R.layout.item_earn_more_body);
            view = setBodyData(view, earnMoreBean);
            earn_more_Table_Body.addView(view);
        }

    }

    private View setBodyData(View view, EarnMoreApi.EarnMoreBean earnMoreBean) {

        TextView genHolder = view.findViewById(R.id.genHolder);
        TextView educationAd_point = view.findViewById(R.id.education_ad_point);
        TextView healthAd_point = view.findViewById(R.id.health_ad_point);
        TextView toursAd_point = view.findViewById(R.id.tours_ad_point);
        TextView travellingAd_point = view.findViewById(R.id.travelling_ad_point);
        TextView level_Total = view.findViewById(R.id.level_Total);

        // Each field is a numeric string parsed as Double. Example: "0.5", "1.25", "0" and "2"
        // give 3.75. A non-numeric value throws NumberFormatException up to onResponse's catch, so
        // rows added before that bean stay and the rest are dropped.
        Double total = Double.valueOf(earnMoreBean.getEducation()) + Double.valueOf(earnMoreBean.getHealth()) + Double.valueOf(earnMoreBean.getTours()) +
                Double.valueOf(earnMoreBean.getTravelling());

        genHolder.setText(earnMoreBean.getColumn());
        educationAd_point.setText(earnMoreBean.getEducation());
        healthAd_point.setText(earnMoreBean.getHealth());
        toursAd_point.setText(earnMoreBean.getTours());
        travellingAd_point.setText(earnMoreBean.getTravelling());
        // Always six decimals, so 3.75 shows as "3.750000", using the default locale's decimal
        // separator.
        level_Total.setText(String.format("%.6f", total));

        return view;
    }

    //adds Header to scrollview
    private void addEarnMoreHeader() {
        View view = getCustomView(R.layout.item_earn_more_header);
        earn_more_Table_Header.addView(view);
    }

    //returns view
    private View getCustomView(int layout) {
        // With a null parent, the layout root's layout_ attributes are not turned into
        // LayoutParams, so the container's addView supplies defaults.
        return LayoutInflater.from(getContext()).inflate(layout, null, false);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {
            case R.id.holderMyTeam:
                ((MainActivity) getActivity()).loadMyTeamFragment();
                break;
            case R.id.holderDashboard:
                ((MainActivity) getActivity()).loadDashBoadFragment();
                break;
            case R.id.holderUpline:
                ((MainActivity) getActivity()).loadUplineFragment();
                break;

        }
    }


    /**
     * Initializes AdMob, then loads an interstitial that shows itself on arrival and records the
     * result in MainActivity.ad, which callApi later sends as "admob".
     */
    private void loadAd() {
        MobileAds.initialize(getActivity(), getString(R.string.admob_app_id));
        mInterstitial = new com.google.android.gms.ads.InterstitialAd(getContext());
        mInterstitial.setAdUnitId(getResources().getString(R.string.admob_int_id));

        // The request registers one test device id, so that device receives test ads.
        mInterstitial.loadAd(new AdRequest.Builder()
                .addTestDevice("412B18604663CBF76F433A3D803B22F1")
                .build());

        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Checked again inside the callback before show() is called.
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                    // Set only after show(), so "1" means an interstitial was actually displayed.
                    MainActivity.ad = "1";
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failed load clears the flag, so the next request reports "0".
                MainActivity.ad = "0";
            }
        });
    }

    @Override
    public void onDestroy() {
        // Null when the fragment is destroyed before onViewCreated ever ran loadFacebookAd.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
