/*
 * Screen that lists video ads fetched from the backend and offers three tiles that switch
 * MainActivity to the team, dashboard or upline screen. Once its view exists it requests a
 * Facebook interstitial, shown as soon as it loads, and binds its views. Every onResume calls
 * callApi, which posts the user ID and the shared MainActivity.ad flag, blocks the screen with a
 * progress dialog, and on status "1" resets the flag to "0" and installs a new AdListAdapter on
 * the ListView. The host must be MainActivity, since the user ID and navigation are taken from it
 * by cast.
 */
package com.brarevel.freelancing.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.brarevel.freelancing.adapters.AdListAdapter;
import com.brarevel.freelancing.model.api.AdListModel;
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

public class AdListFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.holderMyTeam)
    LinearLayout holderMyTeam;
    @BindView(R.id.holderDashboard)
    LinearLayout holderDashboard;
    @BindView(R.id.holderUpline)
    LinearLayout holderUpline;
    @BindView(R.id.videoAdsList)
    ListView videoAdsList;
    @BindView(R.id.text_empty_message)
    TextView text_empty_message;
    /**
     * Holds the dialog of the latest callApi request; the response and error listeners close
     * whichever dialog this field holds when they run.
     */
    private ProgressDialog pd;
    AdListAdapter adListAdapter;
    @BindView(R.id.labelScroll)
    TextView labelScroll;
    private com.google.android.gms.ads.InterstitialAd mInterstitial;
    private InterstitialAd interstitialAd;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Facebook request does not touch the bound views, so starting it before
        // ButterKnife.bind is harmless.
        loadFacebookAd();
        ButterKnife.bind(this, view);
        // A TextView runs a marquee only while selected, so this starts the scrolling text when
        // the layout gives the label marquee ellipsizing.
        labelScroll.setSelected(true);
        holderMyTeam.setOnClickListener(this);
        holderDashboard.setOnClickListener(this);
        holderUpline.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_adlist, container, false);
    }

    private void callApi() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "valley");
        params.put("action", "adlist");
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        params.put("userid", ((MainActivity) getActivity()).getUserIdText());
        // MainActivity.ad is static state shared with the activity: it is sent as the admob
        // parameter here and set back to "0" after a successful response.
        params.put("admob", MainActivity.ad);
        // Each call creates a new, non-cancelable dialog. It is closed in the finally block below
        // or in the error listener; one still showing from an earlier call is closed first.
        if (pd != null)
            pd.dismiss();
        pd = new ProgressDialog(getContext());
        pd.setTitle("Loading");
        pd.setMessage("Please wait......");
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();
        CustomStringRequest customStringRequest = new CustomStringRequest(Request.Method.POST,
                "https://www.app-backend.example/api/v4/controllers/apicontroller.php/",
                params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new GsonBuilder().create();
                        try {
                            // Malformed JSON or a missing status throws inside this try; the catch
                            // only logs it, the list keeps its previous adapter, and finally still
                            // closes the dialog.
                            AdListModel adListModel = gson.fromJson(response, AdListModel.class);
                            // Compared without regard to case; any status other than "1" leaves
                            // the screen as it was.
                            if (adListModel.getStatus().equalsIgnoreCase("1")) {
                                MainActivity.ad = "0";
                                // A new adapter replaces the old one on each successful load.
                                adListAdapter = new AdListAdapter(getContext(), adListModel.getVideoads());
                                // text_empty_message is shown in place of the list while the
                                // adapter has no items.
                                videoAdsList.setEmptyView(text_empty_message);
                                videoAdsList.setAdapter(adListAdapter);
                                videoAdsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        AdListModel.VideoadsBean videoadsBean = (AdListModel.VideoadsBean) parent.getItemAtPosition(position);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Guarded so a dialog that is already closed is not dismissed again.
                            if (pd.isShowing())
                                pd.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                // The fragment may be detached by the time the error arrives, in which case
                // getContext returns null and no toast can be built.
                if (getContext() != null)
                    Toast.makeText(getContext(), "Internet Connection Error, Check your internet!", Toast.LENGTH_LONG).show();
            }
        });
        // The queue comes from FreelancingApp rather than being created per call.
        RequestQueue requestQueue = FreelancingApp.requestQueue(getContext());
        // A 10000 ms timeout with 0 retries means one attempt only: a server that does not answer
        // reaches the error listener after about ten seconds.
        customStringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(customStringRequest);
    }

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
                // Shows the interstitial as soon as it finishes loading, on top of the list.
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

    private void loadAd() {
        MobileAds.initialize(getActivity(), getString(R.string.admob_app_id));
        mInterstitial = new com.google.android.gms.ads.InterstitialAd(getContext());
        mInterstitial.setAdUnitId(getResources().getString(R.string.admob_int_id));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("412B18604663CBF76F433A3D803B22F1").build();
        mInterstitial.loadAd(adRequest);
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
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen or app reloads the list and shows
        // a new dialog.
        callApi();
    }

    @Override
    public void onClick(View v) {
        // Each tile hands navigation to MainActivity; as in callApi, the cast requires
        // MainActivity as host.
        switch (v.getId()) {
            case R.id.holderMyTeam:
                ((MainActivity) getActivity()).loadAdValleyFragment();
                break;
            case R.id.holderDashboard:
                ((MainActivity) getActivity()).loadDashBoadFragment();
                break;
            case R.id.holderUpline:
                ((MainActivity) getActivity()).loadUplineFragment();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the Facebook interstitial created in onViewCreated; the field is null if the
        // view was never created.
        if (interstitialAd != null)
            interstitialAd.destroy();
        super.onDestroy();
    }
}
