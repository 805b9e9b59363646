/*
 * Builds a games screen with three game images and three navigation holders. After the view
 * exists, onViewCreated binds the views, wires click listeners, starts a Facebook interstitial
 * that shows itself as soon as it loads, and preloads an AppBrain interstitial. Tapping the
 * champion image shows that preloaded AppBrain ad, the other two images show a "Not available"
 * toast, and the holders switch fragments through the MainActivity host. updateDb posts a
 * "valley"/"game-dl" request with the same timestamp and check-value parameters as the earnings
 * screen. loadAd records AdMob results in MainActivity.ad.
 */
package com.brarevel.freelancing.fragments;

import android.app.ProgressDialog;
import android.content.Context;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.appbrain.AdId;
import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;
import com.brarevel.freelancing.FreelancingApp;
import com.brarevel.freelancing.MainActivity;
import com.brarevel.freelancing.R;
import com.brarevel.freelancing.helper.AboutHelper;
import com.brarevel.freelancing.model.api.PostSuccess;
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
import java.util.Map;

public class GameDownloadFragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.holderIncomeValley)
    LinearLayout holderIncomeValley;

    @BindView(R.id.holderDashboard)
    LinearLayout holderDashboard;

    @BindView(R.id.holderUpline)
    LinearLayout holderUpline;

    @BindView(R.id.labelScroll)
    TextView labelScroll;

    @BindView(R.id.championGrid)
    ImageView championGrid;
    @BindView(R.id.goldstarGrid)
    ImageView goldstarGrid;
    @BindView(R.id.cockpitGrid)
    ImageView cockpitGrid;

    private ProgressDialog pd;
    /**
     * Facebook interstitial; package-private, unlike the other ad fields, and released in
     * onDestroy.
     */
    InterstitialAd interstitialAd;
    /**
     * Null until onViewCreated builds and preloads it, so onClick relies on the view having been
     * created first.
     */
    private InterstitialBuilder interstitialBuilder;
    private com.google.android.gms.ads.InterstitialAd mInterstitial;


    public GameDownloadFragment() {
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
        return inflater.inflate(R.layout.fragment_game_download, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        holderIncomeValley.setOnClickListener(this);
        holderDashboard.setOnClickListener(this);
        holderUpline.setOnClickListener(this);
        championGrid.setOnClickListener(this);
        goldstarGrid.setOnClickListener(this);
        cockpitGrid.setOnClickListener(this);
        labelScroll.setSelected(true);

        loadFacebookAd();
        // Preloads an AppBrain interstitial under AdId.ACHIEVEMENTS; all listener callbacks are
        // empty, so load failures have no visible effect here.
        interstitialBuilder = InterstitialBuilder.create().setAdId(AdId.ACHIEVEMENTS).setListener(new InterstitialListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(InterstitialError interstitialError) {
            }

            @Override
            public void onPresented() {
            }

            @Override
            public void onDismissed(boolean clicked) {
            }

            @Override
            public void onClick() {
            }
        }).preload(getContext());

    }

    private void loadFacebookAd() {

        // The placement id comes from the same string resource the earnings screen uses.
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

        // Loading is asynchronous; the listener set above is attached before the request starts.
        interstitialAd.loadAd();

    }

    private void updateDb() {

        // Epoch milliseconds, used both as "timemap" and as input to getCheckValue, so both values
        // come from one instant.
        String timeMap = String.valueOf(new Date().getTime());
        String serverTime = "";
        // If getCheckValue throws, the request still goes out with "value" empty.
        try {
            serverTime = AboutHelper.getCheckValue(Paper.book().read("imei", ""), timeMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        // Unlike the earnings request, no "admob" parameter is sent and the shared flag is left
        // unchanged.
        params.put("mod", "valley");
        params.put("action", "game-dl");
        // Throws ClassCastException if the host is not a MainActivity.
        params.put("userid", ((MainActivity) getActivity()).getUserIdText());
        params.put("device_id", Paper.book().read("imei", "").toString());
        params.put("timemap", timeMap);
        params.put("value", serverTime);

        pd = new ProgressDialog(getContext());
        pd.setTitle("Loading");
        pd.setMessage("Please wait......");
        // Not cancelable, so only a callback below can close it.
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();

        CustomStringRequest stringRequest = new CustomStringRequest(Request.Method.POST, "https://api.example/api/v4/controllers/apicontroller.php/",
                params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                final Gson gson = new GsonBuilder()
                        .create();
                try {
                    PostSuccess postSuccess = gson.fromJson(response, PostSuccess.class);
                    // Compared with equals, which is case-sensitive, unlike the equalsIgnoreCase
                    // check on the earnings screen; a null status throws into the catch.
                    if (postSuccess.getStatus().equals("1")) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // In finally so the dialog closes even when parsing throws.
                    if(pd.isShowing()){
                        pd.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                // getContext() is null after detach, so the toast is skipped then.
                if (getContext() != null)
                    Toast.makeText(getContext(), "Internet Connection Error, Check your internet!", Toast.LENGTH_LONG).show();
            }
        });


        RequestQueue requestQueue = FreelancingApp.requestQueue(getContext());
        // 5000 ms timeout, half the earnings screen's, with zero retries, so the request is tried
        // only once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {
            case R.id.championGrid:
                // Shows the interstitial preloaded in onViewCreated, using the current context.
                interstitialBuilder.show(getContext());
                break;
            case R.id.goldstarGrid:
                Toast.makeText(getContext(), "Not available at the moment", Toast.LENGTH_SHORT).show();
                break;
            case R.id.cockpitGrid:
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


    /**
     * Initializes AdMob and loads an interstitial that shows itself on arrival, setting
     * MainActivity.ad to "1" when shown and "0" on failure.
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
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();

                    // Set only after show(), so "1" means an interstitial was actually displayed.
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
        // Null when onDestroy runs before onViewCreated created the ad.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
