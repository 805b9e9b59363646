/*
 * Shows the user's ad-earnings table and lets them watch rewarded videos from two ad networks to
 * earn credit. Once the view exists it wires the tab and video buttons and starts a Facebook
 * interstitial that shows itself as soon as it loads. It then posts an "advalley" request whose
 * JSON fills a header of per-impression rates and one body row per level, preloads a Vungle video
 * and configures AdColony. A fully watched video from either network leads to updateDb, which
 * posts a "video-ad" request carrying the stored imei, a millisecond timestamp and a check value
 * built from both. Both requests keep their progress dialog in the shared pd field.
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

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brarevel.freelancing.FreelancingApp;
import com.brarevel.freelancing.MainActivity;
import com.brarevel.freelancing.R;
import com.brarevel.freelancing.helper.AboutHelper;
import com.brarevel.freelancing.model.api.AdValleyApi;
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
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VunglePub;

import io.paperdb.Paper;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdValleyFragment extends Fragment implements View.OnClickListener {
    /**
     * Navigation holders; onClick sends each one to the matching MainActivity loader.
     */
    LinearLayout holderDashboard, holderUpline, holderMyTeam;
    /**
     * setAdValleyHeader appends to this container without clearing it first, unlike the body.
     */
    FrameLayout advalley_Table_Header;
    /**
     * Rebuilt on every successful response: setAdValleyBody removes all children before adding one
     * row per user_data entry.
     */
    LinearLayout advalley_Table_Body;
    /**
     * rewardVideo requests an AdColony interstitial and brarevelVideo plays the cached Vungle
     * placement.
     */
    ImageView brarevelVideo, rewardVideo;
    //admob interstitial
    private com.google.android.gms.ads.InterstitialAd mInterstitial;
    /**
     * Assigned anew by both callApi and updateDb; their callbacks dismiss whichever dialog the
     * field holds when they run.
     */
    private ProgressDialog pd;
    /**
     * Both are set by loadAdColonyAds, which onViewCreated runs before any click can be handled,
     * and are reused by every showAdColony call.
     */
    private AdColonyInterstitialListener listener;
    private AdColonyAdOptions options;
    //scroll label
    private TextView labelScroll;
    /**
     * Created in loadFacebookAd and destroyed in onDestroy.
     */
    com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Process-wide Vungle instance; vungleAdLoader replaces its listener and onDestroy clears it.
     */
    final VunglePub vunglePub = VunglePub.getInstance();
    /**
     * The same placement id is used to load, to check playability and to play.
     */
    final String placementIdForLevel = "DEFAULT01059";
    /**
     * Passed unchanged to every playAd call.
     */
    final AdConfig globalAdConfig = vunglePub.getGlobalAdConfig();
    /**
     * Both ids go to AdColony.configure; the zone id is also the one showAdColony requests.
     */
    private final String ADCOLONY_APP_ID="YOUR_ADCOLONY_APP_ID";
    private final String ADCOLONY_ZONE_ID="YOUR_ADCOLONY_ZONE_ID";
    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay.
     */
    public AdValleyFragment() {


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    
    /**
     * Inflates without attaching (false) because the fragment manager adds the returned view to
     * the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_advalley, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        advalley_Table_Header = view.findViewById(R.id.advalley_Table_Header);
        advalley_Table_Body = view.findViewById(R.id.advalley_Table_Body);
        holderMyTeam = view.findViewById(R.id.holderMyTeam);
        holderDashboard = view.findViewById(R.id.holderDashboard);
        holderUpline = view.findViewById(R.id.holderUpline);
        rewardVideo=view.findViewById(R.id.rewardVideo);
        brarevelVideo=view.findViewById(R.id.brarevelVideo);
        holderMyTeam.setOnClickListener(this);
        holderDashboard.setOnClickListener(this);
        holderUpline.setOnClickListener(this);
        rewardVideo.setOnClickListener(this);
        brarevelVideo.setOnClickListener(this);
        //scroll label
        labelScroll= view.findViewById(R.id.labelScroll);
        // A TextView marquee scrolls only while the view is selected, so this starts the label
        // moving.
        labelScroll.setSelected(true);


        // The ads load asynchronously, so only the dialog shown by callApi appears straight away.
        loadFacebookAd();
        // With 0 the request sends colony=0 and takes the admob value from MainActivity.ad.
        callApi(0);
        vungleAdLoader();
        loadAdColonyAds();
    }

    /**
     * Builds a fresh interstitial on each call; the ad appears as soon as it loads, and the other
     * callbacks are empty, so a failed load shows nothing.
     */
    private void loadFacebookAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), getString(R.string.facebook_In_placement_id));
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
                // Show the ad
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
     * clearAndSetEventListeners replaces any earlier listener, so calling this again does not
     * stack listeners; it then asks Vungle to cache the placement.
     */
    private void vungleAdLoader() {
        vunglePub.clearAndSetEventListeners(new VungleAdEventListener() {


            @Override
            public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                // Reloading first means the next video is already caching while this result is
                // handled.
                vungleAdLoader();
                //When the full-screen ad closes, it will check if a user successfully watched the entire video, and if so it gives a virtual currency reward to the user.

                if (wasSuccessfulView){
                    // Posted to the UI thread because updateDb builds a ProgressDialog and shows
                    // toasts, which need the main thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateDb();
                        }
                    });

                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                 
                            Toast.makeText(getContext(),"You have to watch full video!!",Toast.LENGTH_SHORT).show();

                        }
                    });

                }

            }

            @Override
            public void onAdStart(String placementId) {
                //The ad has started and the user can now see the ad

            }

            @Override
            public void onUnableToPlayAd(String placementId, String reason) {
                //An ad was not available to the user

            }

            @Override
            public void onAdAvailabilityUpdate(String placementId, boolean isAdAvailable) {
                 //isAdAvailable will be true when an ad becomes available to play for the placementId
                //isAdAvailable will be false when an ad is currently not available to play for the placementId

            }
        });

        //Load an ad
        vunglePub.loadAd(placementIdForLevel);
    }

    /**
     * If nothing is cached yet the tap does nothing and shows no message.
     */
    private void playVungleAd() {

        if(vunglePub.isAdPlayable(placementIdForLevel)){
            //The ad was cached and is now playing
            vunglePub.playAd(placementIdForLevel, globalAdConfig);
        }
    }

    /**
     * Configures AdColony with the current user id, installs the reward listener and prepares
     * options and the interstitial listener; it requests no ad itself, which showAdColony does on
     * a tap.
     */
    private void loadAdColonyAds() {

        AdColonyAppOptions appOptions = new AdColonyAppOptions()
                .setUserID(((MainActivity)getActivity()).getUserIdText());
        AdColony.configure(getActivity(), appOptions,ADCOLONY_APP_ID,ADCOLONY_ZONE_ID);
        // The reward comes only for a video watched to its end; closing it early earns nothing.
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward reward) {
                // The reward arrives through this listener, separately from the interstitial
                // callbacks, and the server is told only on success.
                if (reward.success()) {
                    //update database
                    updateDb();
                }
            }
        });
        // Asks AdColony to show its confirmation popup before play and its results popup
        // afterwards.
        options = new AdColonyAdOptions()
                .enableConfirmationDialog(true)
                .enableResultsDialog(true);


        listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestNotFilled(AdColonyZone zone) {

                Toast.makeText(getContext(), "No ad for you at the moment, Try again later", Toast.LENGTH_SHORT).show();
                super.onRequestNotFilled(zone);
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                // Runs the whole setup again, reconfiguring AdColony and replacing the options and
                // listener fields before the next tap.
                loadAdColonyAds();
            }

            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                // Shows the ad the moment the request fills, so one tap leads straight to
                // playback.
                ad.show();
            }

        };


    }

    /**
     * Every tap sends a new interstitial request; the listener shows the ad or toasts when none is
     * available.
     */
    private void showAdColony() {
        AdColony.requestInterstitial(ADCOLONY_ZONE_ID, listener, options);

    }

    /**
     * Reports a completed video to the server. If getCheckValue throws, value stays "" and the
     * request is still sent.
     */
    private void updateDb() {
        // The same millisecond string is sent as timemap and fed into the check value, so both
        // describe one moment.
        String timeStamp=String.valueOf(new Date().getTime());
        String value="";
        try {
            value=AboutHelper.getCheckValue(Paper.book().read("imei",""),timeStamp);
        }catch (Exception e){
            e.printStackTrace();
        }

        Map<String, String> params=new HashMap<>();
        params.put("mod","valley");
        params.put("action","video-ad");
        params.put("userid",((MainActivity)getActivity()).getUserIdText());
        // Read from Paper under "imei", falling back to "" when nothing is stored.
        params.put("device_id",Paper.book().read("imei",""));
        params.put("timemap",timeStamp);
        params.put("value",value);


        // Non-cancelable and indeterminate, so the screen stays blocked until the response or
        // error callback dismisses it.
        pd=new ProgressDialog(getContext());
        pd.setTitle("Loading");
        pd.setMessage("Please wait......");
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();

        CustomStringRequest request=new CustomStringRequest(Request.Method.POST, "https://api.example/api/v4/controllers/apicontroller.php/", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson=new GsonBuilder().create();
                try {
                    PostSuccess apiLog=gson.fromJson(response,PostSuccess.class);
                    // Only status "1" gives feedback; any other status is silent, parse failures
                    // are caught, and finally always dismisses the dialog.
                    if (apiLog.getStatus().equals("1")) {
                        Toast.makeText(getContext(),"Video Income Update Successfull",Toast.LENGTH_LONG).show();
                     }

                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    if(pd.isShowing()){
                        pd.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast is skipped when getContext() is null, that is, once the fragment has
                // been detached.
                pd.dismiss();
                if (getContext() != null)
                    Toast.makeText(getContext(),"Internet Connection Error, Check your internet!",Toast.LENGTH_LONG).show();
            }
        });
        RequestQueue queue= FreelancingApp.requestQueue(getContext());
        // 5 second timeout and 0 retries, so a timed-out reward post is not resent by Volley.
        request.setRetryPolicy(new DefaultRetryPolicy(5000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * videoAd goes out as "colony"; when it is 1, admob is forced to "0", otherwise
     * MainActivity.ad is sent as loadAd's listener left it. Example: callApi(0) with
     * MainActivity.ad "1" posts colony=0, admob=1.
     */
    private void callApi(int videoAd) {
        String timeStamp=String.valueOf(new Date().getTime());
        String value="";
        try {
            value=AboutHelper.getCheckValue(Paper.book().read("imei",""),timeStamp);
        }catch (Exception e){
            e.printStackTrace();
        }

        Map<String, String> params=new HashMap<>();
        params.put("mod","valley");
        params.put("action","advalley");
        params.put("userid",((MainActivity)getActivity()).getUserIdText());
        params.put("colony",String.valueOf(videoAd));
        params.put("device_id",Paper.book().read("imei",""));
        params.put("timemap",timeStamp);
        params.put("value",value);
        if (videoAd==1){
            params.put("admob","0");
        }else {
            params.put("admob",MainActivity.ad);
        }

        pd=new ProgressDialog(getContext());
        pd.setTitle("Loading");
        pd.setMessage("Please wait......");
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();

        CustomStringRequest request=new CustomStringRequest(Request.Method.POST, "https://api.example/api/v4/controllers/apicontroller.php/", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson=new GsonBuilder().create();
                try {
                    AdValleyApi apiLog=gson.fromJson(response,AdValleyApi.class);
                    // On status "1" the header is drawn from the earning rates and the body from
                    // user_data; any other status leaves the table unchanged.
                    if (apiLog.getStatus().equalsIgnoreCase("1")) {
                        setAdValleyHeader(apiLog.getEarning());
                        setAdValleyBody(apiLog);

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    if(pd.isShowing()){
                        pd.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                if (getContext() != null)
                    Toast.makeText(getContext(),"Internet Connection Error, Check your internet!",Toast.LENGTH_LONG).show();
            }
        });
        RequestQueue queue= FreelancingApp.requestQueue(getContext());
        // 10 second timeout with a single attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(10000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * One inflated row per UserDataBean, all priced with the same earning rates; an empty list
     * leaves the body empty.
     */
    private void setAdValleyBody(AdValleyApi apiLog) {
        advalley_Table_Body.removeAllViews();
        List<AdValleyApi.UserDataBean> data = apiLog.getUser_data();
        AdValleyApi.EarningBean ratio=apiLog.getEarning();
        for (AdValleyApi.UserDataBean dd:data){
            View v=setBodyData(getHeaderView(R.layout.item_advalley_body),dd,ratio);
            advalley_Table_Body.addView(v);
        }
    }

    /**
     * Chooses the rate set from the column label, tested with contains in this order: "Self", then
     * "01", then "02"/"03"/"04", and anything else uses the level5_10 rates. Each point equals
     * impressions times the parsed rate. Example: 120 google impressions at rate "0.0005" give
     * 0.060000, and 10 videos at "0.002" give 0.020000; the total is their sum plus the brarevel
     * points.
     */
    private View setBodyData(View body, AdValleyApi.UserDataBean data, AdValleyApi.EarningBean ratio) {
        TextView genHolder=body.findViewById(R.id.genHolder);
        TextView google_impression_number=body.findViewById(R.id.google_impression_number);
        TextView google_imp_ad_point=body.findViewById(R.id.google_imp_ad_point);
        TextView brarevel_impression_number=body.findViewById(R.id.brarevel_impression_number);
        TextView brarevel_imp_ad_point=body.findViewById(R.id.brarevel_imp_ad_point);
        TextView video_impression_number=body.findViewById(R.id.video_impression_number);
        TextView video_imp_ad_point=body.findViewById(R.id.video_imp_ad_point);
        TextView level_Total=body.findViewById(R.id.level_Total);
        // Uppercasing is only for display; the tests below use the original text, so "Self" must
        // match case exactly.
        genHolder.setText(data.getColumn().toUpperCase());
        google_impression_number.setText(Integer.toString(data.getGoogle_impression()));
        brarevel_impression_number.setText(Integer.toString(data.getBrarevel_impression()));
        video_impression_number.setText(Integer.toString(data.getVideo_impression()));

        if (data.getColumn().contains("Self")){

            // A rate string that is not a number throws NumberFormatException here; it ends the
            // row loop and is caught in callApi's response handler.
            Float g=Float.valueOf(ratio.getSelf_google_ad());
            Float gg=data.getGoogle_impression()*g;
            Float d=Float.valueOf(ratio.getSelf_brarevel_ad());
            Float dd=data.getBrarevel_impression()*d;
            Float v=Float.valueOf(ratio.getSelf_video_ad());
            Float vv=data.getVideo_impression()*v;
            Float tt=gg+dd+vv;
            // String.format uses the default locale, so the decimal separator follows the device
            // setting.
            level_Total.setText(String.format("%.6f",tt));
            google_imp_ad_point.setText(String.format("%.6f",gg));
            brarevel_imp_ad_point.setText(String.format("%.6f",dd));
            video_imp_ad_point.setText(String.format("%.6f",vv));
        }else if (data.getColumn().contains("01")){
            Float g=Float.valueOf(ratio.getLevel1_google_ad());
            Float gg=data.getGoogle_impression()*g;
            Float d=Float.valueOf(ratio.getLevel1_brarevel_ad());
            Float dd=data.getBrarevel_impression()*d;
            Float v=Float.valueOf(ratio.getLevel1_video_ad());
            Float vv=data.getVideo_impression()*v;
            Float tt=gg+dd+vv;
            level_Total.setText(String.format("%.6f",tt));
            google_imp_ad_point.setText(String.format("%.6f",gg));
            brarevel_imp_ad_point.setText(String.format("%.6f",dd));
            video_imp_ad_point.setText(String.format("%.6f",vv));
        }else   if (data.getColumn().contains("02") || data.getColumn().contains("03") || data.getColumn().contains("04")){
            Float g=Float.valueOf(ratio.getLevel2_4_google_ad());
            Float gg=data.getGoogle_impression()*g;
            Float d=Float.valueOf(ratio.getLevel2_4_brarevel_ad());
            Float dd=data.getBrarevel_impression()*d;
            Float v=Float.valueOf(ratio.getLevel2_4_video_ad());
            Float vv=data.getVideo_impression()*v;
            Float tt=gg+dd+vv;
            level_Total.setText(String.format("%.6f",tt));
            google_imp_ad_point.setText(String.format("%.6f",gg));
            brarevel_imp_ad_point.setText(String.format("%.6f",dd));
            video_imp_ad_point.setText(String.format("%.6f",vv));
        }else {
            Float g=Float.valueOf(ratio.getLevel5_10_google_ad());
            Float gg=data.getGoogle_impression()*g;
            Float d=Float.valueOf(ratio.getLevel5_10_brarevel_ad());
            Float dd=data.getBrarevel_impression()*d;
            Float v=Float.valueOf(ratio.getLevel5_10_video_ad());
            Float vv=data.getVideo_impression()*v;
            Float tt=gg+dd+vv;
            level_Total.setText(String.format("%.6f",tt));
            google_imp_ad_point.setText(String.format("%.6f",gg));
            brarevel_imp_ad_point.setText(String.format("%.6f",dd));
            video_imp_ad_point.setText(String.format("%.6f",vv));
        }
            return body;
    }

    /**
     * Used for both header and body rows; with a null root, the layout params of the row's root
     * element are not applied until addView gives it default ones.
     */
    private View getHeaderView(int layout_header) {
        return LayoutInflater.from(getContext()).inflate(layout_header,null,false);
    }

    /**
     * Shows the raw Self rate strings as sent, not formatted like the body points.
     */
    private View setHeaderData(View header, AdValleyApi.EarningBean ratio) {
        TextView google_ad_point=header.findViewById(R.id.google_ad_point);
        TextView brarevel_ad_point=header.findViewById(R.id.brarevel_ad_point);
        TextView video_ad_point=header.findViewById(R.id.video_ad_point);
        google_ad_point.setText(ratio.getSelf_google_ad());
        brarevel_ad_point.setText(ratio.getSelf_brarevel_ad());
        video_ad_point.setText(ratio.getSelf_video_ad());
        return header;
    }

    /**
     * Each call adds another header on top of any already present.
     */
    private void setAdValleyHeader(AdValleyApi.EarningBean ratio) {
        View v=setHeaderData(getHeaderView(R.layout.item_advalley_header),ratio);
        advalley_Table_Header.addView(v);
    }

    /**
     * Initializes Mobile Ads and loads an interstitial that shows itself on load and sets
     * MainActivity.ad to "1"; a failed load sets it to "0". callApi later sends this value as the
     * admob parameter.
     */
    private void loadAd() {
        MobileAds.initialize(getActivity(), getString(R.string.admob_app_id));
        // Interstitial
        mInterstitial = new com.google.android.gms.ads.InterstitialAd(getContext());
        mInterstitial.setAdUnitId(getResources().getString(R.string.admob_int_id));
        mInterstitial.loadAd(new AdRequest.Builder().addTestDevice("412B18604663CBF76F433A3D803B22F1").build());
        // set the ad listener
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
            public void onAdFailedToLoad(int errorcode) {
                super.onAdFailedToLoad(errorcode);
                MainActivity.ad = "0";
            }
        });
    }

    /**
     * The holder cases cast the host to MainActivity, so this fragment must be hosted by that
     * activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.holderDashboard:
                ((MainActivity)getActivity()).loadDashBoadFragment();
                break;
            case R.id.holderMyTeam:
                ((MainActivity)getActivity()).loadMyTeamFragment();
                break;
            case R.id.holderUpline:
                ((MainActivity)getActivity()).loadUplineFragment();
                break;
            case R.id.rewardVideo:
               showAdColony();
                break;
            case R.id.brarevelVideo:
                playVungleAd();
                break;

        }
    }

    @Override
    public void onDestroy() {
        //Be sure to unregister the event listeners when you are finished with them
        vunglePub.clearEventListeners();
        if (interstitialAd!=null){
            interstitialAd.destroy();
        }
        super.onDestroy();


    }

}
