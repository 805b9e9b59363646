/*
 * Shows the income-valley table. When the view is created it binds views, sends six click targets
 * to one handler, posts a request for the user's earnings and loads an interstitial ad that shows
 * itself as soon as it arrives. A non-cancelable progress dialog covers the request. The success
 * listener parses the JSON into IncomeValleyApi and, when status is "1", fills one header row from
 * the earning bean and one body row per user_data entry. The dialog, the interstitial fields and
 * the static MainActivity.ad flag are the state shared across callbacks. The host activity must be
 * MainActivity, because the request and every click case cast to it.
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
import com.brarevel.freelancing.model.api.IncomeValleyApi;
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

public class IncomeValleyFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.labelScroll)
    TextView labelScroll;
    @BindView(R.id.holderMyTeam)
    LinearLayout holderMyTeam;
    @BindView(R.id.holderDashboard)
    LinearLayout holderDashboard;
    @BindView(R.id.holderUpline)
    LinearLayout holderUpline;

    @BindView(R.id.incomevalley_Table_Header)
    FrameLayout incomevalley_Table_Header;
    @BindView(R.id.incomevalley_Table_Body)
    LinearLayout incomevalley_Table_Body;

    @BindView(R.id.appsGrid)
    ImageView appsGrid;

    @BindView(R.id.gamesGrid)
    ImageView gamesGrid;

    @BindView(R.id.surveyGrid)
    ImageView surveyGrid;

    /**
     * A new dialog is created on each callApi and dismissed by whichever listener runs. Because it
     * is not cancelable, it stays up until the request answers or times out.
     */
    private ProgressDialog pd;

    /**
     * The listener reads this field to show the ad it loaded, and onDestroy releases it.
     */
    private InterstitialAd interstitialAd;

    public IncomeValleyFragment() {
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
        return inflater.inflate(R.layout.fragment_incomevalley, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run before any bound field is used, or the listener setup below would hit null
        // fields.
        ButterKnife.bind(this, view);

        holderMyTeam.setOnClickListener(this);
        holderDashboard.setOnClickListener(this);
        holderUpline.setOnClickListener(this);

        appsGrid.setOnClickListener(this);
        gamesGrid.setOnClickListener(this);
        surveyGrid.setOnClickListener(this);

        // A TextView set to marquee scrolls only while it is selected, so this starts the
        // scrolling text.
        labelScroll.setSelected(true);

        // Both calls start asynchronous work and return at once, so the dialog and the ad may
        // appear in either order.
        callApi();
        loadFacebookAd();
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
                // The ad is shown the moment loading finishes, with no user action. Load errors
                // are ignored, so a failed load shows nothing.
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

        // The same millisecond timestamp feeds both the check value and the "timemap" parameter,
        // so both must come from this one variable.
        String tm = String.valueOf(new Date().getTime());
        String value = "";

        try {
            // A stored id that is absent reads as the given default. If computing the check value
            // throws, the request is still sent, with value left at its initial string.
            value = AboutHelper.getCheckValue(Paper.book().read("imei", ""), tm);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        params.put("mod", "income");
        params.put("action", "income-valley");
        // This throws ClassCastException if the host activity is not MainActivity.
        params.put("userid", ((MainActivity) getActivity()).getUserIdText());
        params.put("device_id", Paper.book().read("imei", ""));
        params.put("timemap", tm);
        params.put("value", value);
        // This is a static flag shared across screens. loadAd sets it to "1" after showing an
        // AdMob interstitial and to "0" on a failed load.
        params.put("admob", MainActivity.ad);

        pd = new ProgressDialog(getContext());
        pd.setTitle("Loading");
        pd.setMessage("Please wait......");
        pd.setCancelable(false);
        pd.setIndeterminate(true);

        // The dialog is shown before the request is queued, so both listeners always have a dialog
        // to dismiss.
        pd.show();

        CustomStringRequest stringRequest = new CustomStringRequest(Request.Method.POST,
                "https://www.api-host.example/api/v4/controllers/apicontroller.php/",
                params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new GsonBuilder().create();
                try {


                    IncomeValleyApi incomeValleyApi = gson.fromJson(response, IncomeValleyApi.class);

                    String status = incomeValleyApi.getStatus();

                    // A null status, or a reply that fails to parse, throws here or just above.
                    // The catch swallows it and the finally still hides the dialog, leaving the
                    // table unchanged.
                    if (status.equalsIgnoreCase("1")) {
                        // The header is built first and then the rows. An exception while building
                        // the body keeps the header and only the rows added before the failure.
                        setIncomeValleyHeader(incomeValleyApi.getEarning());
                        setIncomeValleyBody(incomeValleyApi);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This runs for timeouts and HTTP errors alike. The toast is skipped when the
                // fragment is detached, because getContext() then returns null.
                pd.dismiss();
                if (getContext() != null)
                    Toast.makeText(getContext(), "Internet Connection Error, Check your internet!", Toast.LENGTH_LONG).show();
            }
        });
        RequestQueue requestQueue = FreelancingApp.requestQueue(getContext());
        int socketTimeout = 10000;
        // A 10000 ms timeout with 0 retries means a single attempt, so a slow server reaches the
        // error listener after about ten seconds.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);

    }

    /**
     * The layout is inflated with no parent, so its root's own layout_ attributes are dropped;
     * addView later gives it the container's default params.
     */
    private View getCustomView(int res) {

        Context context = getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return layoutInflater.inflate(res, null, false);
    }

    /**
     * Copies the four self-earning strings as received, with no number formatting, unlike
     * setBodyData. It returns the same view it was given.
     */
    private View setHeaderData(View view, IncomeValleyApi.EarningBean earningBean) {

        TextView blog_youtube_ad_point = view.findViewById(R.id.blog_youtube_ad_point);
        TextView ppd_wt_ad_point = view.findViewById(R.id.ppd_wt_ad_point);
        TextView survey_download_ad_point = view.findViewById(R.id.survey_download_ad_point);
        TextView signup_ad_point = view.findViewById(R.id.signup_ad_point);

        blog_youtube_ad_point.setText(earningBean.getSelf_youtube_blog());

        ppd_wt_ad_point.setText(earningBean.getSelf_ppd_wt());

        survey_download_ad_point.setText(earningBean.getSelf_download_survey());

        signup_ad_point.setText(earningBean.getSelf_signup());

        return view;
    }

    /**
     * Appends a new header view on each call; unlike the body, the frame is not cleared first.
     */
    private void setIncomeValleyHeader(IncomeValleyApi.EarningBean earningBean) {

        View header_root = getCustomView(R.layout.item_incomevalley_header);

        View rootView = setHeaderData(header_root, earningBean);

        incomevalley_Table_Header.addView(rootView);
    }

    private void setIncomeValleyBody(IncomeValleyApi incomeValleyApi) {

        // Clearing first makes a repeated response replace the rows instead of adding to them. A
        // null user_data list throws at the loop, leaving the body empty.
        incomevalley_Table_Body.removeAllViews();

        List<IncomeValleyApi.UserDataBean> user_data = incomeValleyApi.getUser_data();

        IncomeValleyApi.EarningBean earning = incomeValleyApi.getEarning();

        for (IncomeValleyApi.UserDataBean userDataBean : user_data) {
            View valley_body_root = getCustomView(R.layout.item_income_valley_body);

            View rootView = setBodyData(valley_body_root, userDataBean, earning);

            incomevalley_Table_Body.addView(rootView);

        }
    }

    /**
     * Each of the four point strings must parse as a double. A non-numeric or null value throws
     * before this row is added, and the exception ends the caller's whole loop.
     */
    private View setBodyData(View view, IncomeValleyApi.UserDataBean userDataBean, IncomeValleyApi.EarningBean earningBean) {

        TextView genHolder = view.findViewById(R.id.genHolder);

        TextView blog_youtube_ad_point = view.findViewById(R.id.blog_youtube_ad_point);
        TextView ppd_wt_ad_point = view.findViewById(R.id.ppd_wt_ad_point);
        TextView survey_download_ad_point = view.findViewById(R.id.survey_download_ad_point);
        TextView signup_ad_point = view.findViewById(R.id.signup_ad_point);

        TextView level_total = view.findViewById(R.id.level_Total);

        // Upper-cased using the default locale; a null column throws.
        genHolder.setText(userDataBean.getColumn().toUpperCase());


        Double blog_youtube = Double.parseDouble(userDataBean.getYoutube_blog());
        Double ppd_wt = Double.parseDouble(userDataBean.getPpd_wt());
        Double signup = Double.parseDouble(userDataBean.getSignup());
        Double downloadSurvey = Double.parseDouble(userDataBean.getDownload_survey());
        // For example, 0.5, 1.25, 0 and 2 sum to 3.75, which is shown as 3.750000 below.
        Double total = blog_youtube + ppd_wt + signup + downloadSurvey;

        // %.6f formats with the default locale, so the decimal separator may be a comma. Every
        // value keeps six decimals, which pads or rounds what the server sent.
        blog_youtube_ad_point.setText(String.format("%.6f", blog_youtube));
        ppd_wt_ad_point.setText(String.format("%.6f", ppd_wt));
        survey_download_ad_point.setText(String.format("%.6f", downloadSurvey));
        signup_ad_point.setText(String.format("%.6f", signup));
        level_total.setText(String.format("%.6f", total));

        return view;
    }

    @Override
    public void onClick(View view) {
        // Each case asks the host MainActivity to switch to another fragment. Ids with no case do
        // nothing.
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
            case R.id.appsGrid:
                ((MainActivity) getActivity()).loadAppDownloadFragment();
                break;
            case R.id.gamesGrid:
                ((MainActivity) getActivity()).loadGameDownloadFragment();
                break;
            case R.id.surveyGrid:
                ((MainActivity) getActivity()).loadSurveyFragment();
                break;
        }
    }

    /**
     * Written only by loadAd and read by its listener.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitial;

    /**
     * Initialises AdMob and requests an interstitial. Through the listener it then shows the ad
     * and records the outcome in MainActivity.ad, which callApi forwards as "admob".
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
                    // The flag is set only after show, so "1" means an ad was actually displayed.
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
        // The field is null if onViewCreated never ran. destroy() releases the ad loaded by
        // loadFacebookAd.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
