/*
 * Shows the media-social table and opens three social sites on request. When the view is created
 * it binds views, loads an interstitial that shows itself on arrival, wires six click targets,
 * adds a fixed header row and posts the same parameter set as the income screen with action
 * "media-social". The success listener resets the shared MainActivity.ad flag, parses the reply
 * into MediaSocialApi and, when status is "1", rebuilds one body row per media_social entry. The
 * dialog, the interstitial fields and that static flag are shared across callbacks, and the host
 * activity must be MainActivity.
 */
package com.brarevel.freelancing.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.brarevel.freelancing.FreelancingApp;
import com.brarevel.freelancing.MainActivity;
import com.brarevel.freelancing.R;
import com.brarevel.freelancing.helper.AboutHelper;
import com.brarevel.freelancing.model.api.MediaSocialApi;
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

public class MediaSocialFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.labelScroll)
    TextView labelScroll;

    @BindView(R.id.holderMyTeam)
    LinearLayout holderMyTeam;
    @BindView(R.id.holderDashboard)
    LinearLayout holderDashboard;
    @BindView(R.id.holderUpline)
    LinearLayout holderUpline;

    @BindView(R.id.fbGrid)
    ImageView fbGrid;
    @BindView(R.id.youtubeGrid)
    ImageView youtubeGrid;
    @BindView(R.id.twitterGrid)
    ImageView twitterGrid;
    @BindView(R.id.media_social_Table_Header)
    FrameLayout media_social_Table_Header;

    @BindView(R.id.media_social_Table_Body)
    LinearLayout media_social_Table_Body;

    /**
     * A new dialog is created on each callApi and dismissed by whichever listener runs.
     */
    private ProgressDialog pd;

    /**
     * The listener reads this field to show the loaded ad, and onDestroy releases it.
     */
    private InterstitialAd interstitialAd;

    public MediaSocialFragment() {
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
        return inflater.inflate(R.layout.fragment_media_social, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The ad load and the request below both run asynchronously, so either the ad or the
        // dialog may appear first.
        loadFacebookAd();

        holderMyTeam.setOnClickListener(this);
        holderDashboard.setOnClickListener(this);
        holderUpline.setOnClickListener(this);

        fbGrid.setOnClickListener(this);
        youtubeGrid.setOnClickListener(this);
        twitterGrid.setOnClickListener(this);

        labelScroll.setSelected(true);

        // The header is fixed and added once per view creation, before any data arrives; the body
        // rows come later from the response.
        addMediaSocialHeader();

        callApi();
    }

    private void loadFacebookAd() {
        this.interstitialAd = new InterstitialAd(getActivity(), getString(R.string.facebook_In_placement_id));
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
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
                // The ad is shown the moment it loads. Errors are ignored, so a failed load shows
                // nothing.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        this.interstitialAd.loadAd();
    }

    private void callApi() {

        // One timestamp feeds both the check value and "timemap", so both must come from this
        // variable.
        String tm = String.valueOf(new Date().getTime());
        String value = "";

        try {
            // If this throws, the request is still sent, with value left at its initial string.
            value = AboutHelper.getCheckValue(Paper.book().read("imei", ""), tm);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        params.put("mod", "income");
        params.put("action", "media-social");
        // This throws ClassCastException if the host activity is not MainActivity.
        params.put("userid", ((MainActivity) getActivity()).getUserIdText());
        params.put("device_id", Paper.book().read("imei", ""));
        params.put("timemap", tm);
        params.put("value", value);
        // The flag is sent as it stands now. The success listener then resets it to "0", so a "1"
        // set by loadAd is reported once here and then cleared.
        params.put("admob", MainActivity.ad);

        pd = new ProgressDialog(getContext());
        pd.setTitle("Loading");
        pd.setMessage("Please wait......");
        pd.setCancelable(false);
        pd.setIndeterminate(true);

        pd.show();

        CustomStringRequest stringRequest = new CustomStringRequest(Request.Method.POST,
                "https://www.api-host.example/api/v4/controllers/apicontroller.php/",
                params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new GsonBuilder().create();
                // The reset happens before parsing, so it applies even to a malformed reply; the
                // error listener leaves the flag unchanged.
                MainActivity.ad = "0";
                try {


                    MediaSocialApi mediaSocialApi = gson.fromJson(response, MediaSocialApi.class);
                    String status = mediaSocialApi.getStatus();

                    // A null status or a reply that fails to parse throws into the catch. The
                    // finally still hides the dialog, and the body stays as it was.
                    if (status.equalsIgnoreCase("1")) {
                        setMediaSocialBody(mediaSocialApi);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if(pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This covers timeouts and HTTP errors. The toast is skipped once the fragment is
                // detached, because getContext() is then null.
                pd.dismiss();
                if (getContext() != null)
                    Toast.makeText(getContext(), "Internet Connection Error, Check your internet!", Toast.LENGTH_LONG).show();

            }
        });
        RequestQueue requestQueue = FreelancingApp.requestQueue(getContext());
        int socketTimeout = 10000;
        // A single attempt with a 10000 ms timeout and no retries.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }


    private void setMediaSocialBody(MediaSocialApi mediaSocialApi) {

        // Clearing first makes repeated responses replace the rows. A null media_social list
        // throws at the loop after the clear.
        media_social_Table_Body.removeAllViews();

        List<MediaSocialApi.MediaSocialBean> media_social = mediaSocialApi.getMedia_social();

        for (MediaSocialApi.MediaSocialBean mediaSocialBean : media_social) {
            View social_body_root = getCustomView(R.layout.item_media_social_body);
            View rootView = setBodyData(social_body_root, mediaSocialBean);
            media_social_Table_Body.addView(rootView);
        }

    }

    /**
     * The five values are shown as received, with no parsing. A null getter result shows as empty
     * text, because TextView treats a null as empty.
     */
    private View setBodyData(View view, MediaSocialApi.MediaSocialBean mediaSocialBean) {

        TextView genHolder = view.findViewById(R.id.genHolder);

        TextView dm_ad_point = view.findViewById(R.id.dm_ad_point);
        TextView np_ad_point = view.findViewById(R.id.np_ad_point);
        TextView dt_ad_point = view.findViewById(R.id.dt_ad_point);
        TextView sm_ad_point = view.findViewById(R.id.sm_ad_point);
        TextView smp_ad_point = view.findViewById(R.id.smp_ad_point);

        // Unlike the income table, the column label is not upper-cased.
        genHolder.setText(mediaSocialBean.getColumn());

        dm_ad_point.setText(mediaSocialBean.getDM());
        dt_ad_point.setText(mediaSocialBean.getDT());
        np_ad_point.setText(mediaSocialBean.getNP());
        sm_ad_point.setText(mediaSocialBean.getSM());
        smp_ad_point.setText(mediaSocialBean.getSMP());

        return view;
    }

    private void addMediaSocialHeader() {

        View header = getCustomView(R.layout.item_media_social_header);
        media_social_Table_Header.addView(header);
    }

    /**
     * The layout is inflated with no parent, so its root's layout_ attributes are dropped until
     * addView supplies the container's defaults.
     */
    private View getCustomView(int res) {
        return LayoutInflater.from(getContext()).inflate(res, null, false);
    }

    @Override
    public void onClick(View view) {
        // The first three cases switch fragments through MainActivity. The grid cases open a fixed
        // address externally. Ids with no case do nothing.
        switch (view.getId()) {
            case R.id.holderDashboard:
                ((MainActivity) getActivity()).loadDashBoadFragment();
                break;
            case R.id.holderMyTeam:
                ((MainActivity) getActivity()).loadMyTeamFragment();
                break;
            case R.id.holderUpline:
                ((MainActivity) getActivity()).loadUplineFragment();
                break;
            case R.id.fbGrid:
                // Opens the address in whatever app handles ACTION_VIEW. If no app can handle it,
                // startActivity throws ActivityNotFoundException.
                Intent intent_fb = new Intent(Intent.ACTION_VIEW);
                intent_fb.setData(Uri.parse("https://www.facebook.com/"));
                startActivity(intent_fb);
                break;

            case R.id.youtubeGrid:
                Intent intent_yt = new Intent(Intent.ACTION_VIEW);
                intent_yt.setData(Uri.parse("https://www.youtube.com/"));
                startActivity(intent_yt);
                break;

            case R.id.twitterGrid:
                Intent intent_tw = new Intent(Intent.ACTION_VIEW);
                intent_tw.setData(Uri.parse("https://twitter.com/?lang=en"));
                startActivity(intent_tw);
                break;
        }
    }

    /**
     * Written only by loadAd and read by its listener.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitial;

    /**
     * Requests an AdMob interstitial and records in MainActivity.ad whether it was shown ("1") or
     * failed to load ("0"); callApi sends that flag and its success listener resets it.
     */
    private void loadAd() {
        MobileAds.initialize(getActivity(),
                getString(R.string.admob_app_id));

        mInterstitial = new com.google.android.gms.ads.InterstitialAd(getContext());
        mInterstitial.setAdUnitId(getResources().getString(R.string.admob_int_id));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("412B18604663CBF76F433A3D803B22F1")
                .build();
        mInterstitial.loadAd(adRequest);
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                    // Set only after show, so "1" means an ad was displayed.
                    MainActivity.ad = "1";
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failed load overwrites any earlier "1".
                MainActivity.ad = "0";
            }
        });
    }

    @Override
    public void onDestroy() {
        // The field is null if onViewCreated never ran. destroy() releases the ad created by
        // loadFacebookAd.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
