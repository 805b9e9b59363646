/*
 * Fetches the signed-in user's rank progress with a POST request and shows it as rows of progress
 * bars. It also loads a Facebook interstitial and shows it as soon as it arrives. onViewCreated
 * starts the ad load, binds the views with ButterKnife, wires two navigation rows and calls
 * callApi, which queues a Volley request behind a blocking progress dialog. Gson parses the
 * response into MyRankApi, and on status "1" each section of the rank data goes to its own setter.
 * Each setter hides its row or fills its label, percentage text and background level through
 * getPercentage. The dialog in pd is shared between callApi and both Volley callbacks, which
 * dismiss it.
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

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brarevel.freelancing.FreelancingApp;
import com.brarevel.freelancing.MainActivity;
import com.brarevel.freelancing.R;
import com.brarevel.freelancing.model.api.MyRankApi;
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
 * Acts as its own click listener, so onClick dispatches on view id; callApi and onClick cast
 * getActivity() to MainActivity, so the host activity must be one.
 */
public class MyRankFragment extends Fragment implements View.OnClickListener {

    /**
     * ButterKnife.bind in onViewCreated injects these fields, and they stay null until then; the
     * two rank labels take the current and next rank strings straight from the response.
     */
    @BindView(R.id.labelCurrentRank)
    TextView labelCurrentRank;
    @BindView(R.id.labelNextRank)
    TextView labelNextRank;
    @BindView(R.id.labelScroll)
    TextView labelScroll;
    @BindView(R.id.holderMyTeam)
    LinearLayout holderMyTeam;
    @BindView(R.id.holderHotline)
    LinearLayout holderHotline;
    @BindView(R.id.holderUpline)
    LinearLayout holderUpline;

    /**
     * Each callApi creates a new dialog here, and whichever Volley callback runs dismisses it, so
     * it must be assigned before the request is queued.
     */
    private ProgressDialog pd;

    /**
     * Each progress row below uses four views: holderX is the row, hidden when the condition is 0;
     * labelX shows "condition/achieved"; labelXPer shows the clamped percentage; and the
     * background level of holderXPer draws the bar. The same pattern repeats for the ten
     * generations, the named ranks and the totals.
     */
    @BindView(R.id.labelGen1)
    TextView labelGen1;
    @BindView(R.id.labelGen1Per)
    TextView labelGen1Per;
    @BindView(R.id.holderGen1)
    LinearLayout holderGen1;
    @BindView(R.id.holderGen1Per)
    LinearLayout holderGen1Per;
    @BindView(R.id.labelGen2)
    TextView labelGen2;
    @BindView(R.id.labelGen2Per)
    TextView labelGen2Per;
    @BindView(R.id.holderGen2)
    LinearLayout holderGen2;
    @BindView(R.id.holderGen2Per)
    LinearLayout holderGen2Per;
    @BindView(R.id.labelGen3)
    TextView labelGen3;
    @BindView(R.id.labelGen3Per)
    TextView labelGen3Per;
    @BindView(R.id.holderGen3)
    LinearLayout holderGen3;
    @BindView(R.id.holderGen3Per)
    LinearLayout holderGen3Per;
    @BindView(R.id.labelGen4)
    TextView labelGen4;
    @BindView(R.id.labelGen4Per)
    TextView labelGen4Per;
    @BindView(R.id.holderGen4)
    LinearLayout holderGen4;
    @BindView(R.id.holderGen4Per)
    LinearLayout holderGen4Per;
    @BindView(R.id.labelGen5)
    TextView labelGen5;
    @BindView(R.id.labelGen5Per)
    TextView labelGen5Per;
    @BindView(R.id.holderGen5)
    LinearLayout holderGen5;
    @BindView(R.id.holderGen5Per)
    LinearLayout holderGen5Per;
    @BindView(R.id.labelGen6)
    TextView labelGen6;
    @BindView(R.id.labelGen6Per)
    TextView labelGen6Per;
    @BindView(R.id.holderGen6)
    LinearLayout holderGen6;
    @BindView(R.id.holderGen6Per)
    LinearLayout holderGen6Per;
    @BindView(R.id.labelGen7)
    TextView labelGen7;
    @BindView(R.id.labelGen7Per)
    TextView labelGen7Per;
    @BindView(R.id.holderGen7)
    LinearLayout holderGen7;
    @BindView(R.id.holderGen7Per)
    LinearLayout holderGen7Per;
    @BindView(R.id.labelGen8)
    TextView labelGen8;
    @BindView(R.id.labelGen8Per)
    TextView labelGen8Per;
    @BindView(R.id.holderGen8)
    LinearLayout holderGen8;
    @BindView(R.id.holderGen8Per)
    LinearLayout holderGen8Per;
    @BindView(R.id.labelGen9)
    TextView labelGen9;
    @BindView(R.id.labelGen9Per)
    TextView labelGen9Per;
    @BindView(R.id.holderGen9)
    LinearLayout holderGen9;
    @BindView(R.id.holderGen9Per)
    LinearLayout holderGen9Per;
    @BindView(R.id.labelGen10)
    TextView labelGen10;
    @BindView(R.id.labelGen10Per)
    TextView labelGen10Per;
    @BindView(R.id.holderGen10)
    LinearLayout holderGen10;
    @BindView(R.id.holderGen10Per)
    LinearLayout holderGen10Per;
    @BindView(R.id.labelBronze)
    TextView labelBronze;
    @BindView(R.id.labelBronzePer)
    TextView labelBronzePer;
    @BindView(R.id.holderBronze)
    LinearLayout holderBronze;
    @BindView(R.id.holderBronzePer)
    LinearLayout holderBronzePer;
    @BindView(R.id.labelSilver)
    TextView labelSilver;
    @BindView(R.id.labelSilverPer)
    TextView labelSilverPer;
    @BindView(R.id.holderSilver)
    LinearLayout holderSilver;
    @BindView(R.id.holderSilverPer)
    LinearLayout holderSilverPer;
    @BindView(R.id.labelGold)
    TextView labelGold;
    @BindView(R.id.labelGoldPer)
    TextView labelGoldPer;
    @BindView(R.id.holderGold)
    LinearLayout holderGold;
    @BindView(R.id.holderGoldPer)
    LinearLayout holderGoldPer;
    @BindView(R.id.labelPlatinum)
    TextView labelPlatinum;
    @BindView(R.id.labelPlatinumPer)
    TextView labelPlatinumPer;
    @BindView(R.id.holderPlatinum)
    LinearLayout holderPlatinum;
    @BindView(R.id.holderPlatinumPer)
    LinearLayout holderPlatinumPer;
    @BindView(R.id.labelDiamond)
    TextView labelDiamond;
    @BindView(R.id.labelDiamondPer)
    TextView labelDiamondPer;
    @BindView(R.id.holderDiamond)
    LinearLayout holderDiamond;
    @BindView(R.id.holderDiamondPer)
    LinearLayout holderDiamondPer;
    @BindView(R.id.labelAmbassador)
    TextView labelAmbassador;
    @BindView(R.id.labelAmbassadorPer)
    TextView labelAmbassadorPer;
    @BindView(R.id.holderAmbassador)
    LinearLayout holderAmbassador;
    @BindView(R.id.holderAmbassadorPer)
    LinearLayout holderAmbassadorPer;
    @BindView(R.id.labelBrand)
    TextView labelBrand;
    @BindView(R.id.labelBrandPer)
    TextView labelBarndPer;
    @BindView(R.id.holderBrand)
    LinearLayout holderBrand;
    @BindView(R.id.holderBrandPer)
    LinearLayout holderBrandPer;
    @BindView(R.id.labelRoyal)
    TextView labelRoyal;
    @BindView(R.id.labelRoyalPer)
    TextView labelRoyalPer;
    @BindView(R.id.holderRoyal)
    LinearLayout holderRoyal;
    @BindView(R.id.holderRoyalPer)
    LinearLayout holderRoyalPer;
    @BindView(R.id.labelCrown)
    TextView labelCrown;
    @BindView(R.id.labelCrownPer)
    TextView labelCrownPer;
    @BindView(R.id.holderCrown)
    LinearLayout holderCrown;
    @BindView(R.id.holderCrownPer)
    LinearLayout holderCrownPer;
    @BindView(R.id.labelTotal)
    TextView labelTotal;
    @BindView(R.id.labelTotalPer)
    TextView labelTotalPer;
    @BindView(R.id.holderTotal)
    LinearLayout holderTotal;
    @BindView(R.id.holderTotalPer)
    LinearLayout holderTotalPer;
    /**
     * The Earn and Without rows use the same four views, but their setters never hide them and
     * read their amounts from strings.
     */
    @BindView(R.id.labelEarn)
    TextView labelEarn;
    @BindView(R.id.labelEarnPer)
    TextView labelEarnPer;
    @BindView(R.id.holderEarn)
    LinearLayout holderEarn;
    @BindView(R.id.holderEarnPer)
    LinearLayout holderEarnPer;
    @BindView(R.id.labelWithout)
    TextView labelWithout;
    @BindView(R.id.labelWithoutPer)
    TextView labelWithoutPer;
    @BindView(R.id.holderWithout)
    LinearLayout holderWithout;
    @BindView(R.id.holderWithoutPer)
    LinearLayout holderWithoutPer;

    // mInterstitial fot ads load
    private com.google.android.gms.ads.InterstitialAd mInterstitial;

    /**
     * The Facebook interstitial created by loadFacebookAd; it is kept as a field so the load
     * callback can show it and onDestroy can release it.
     */
    private InterstitialAd interstitialAd;

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_rank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ad load runs on its own, apart from the rank request, and touches no bound view, so
        // it can start before binding.
        loadFacebookAd();

        // Binding must come before the listener calls and callApi below, since they and the
        // response callback use the injected fields.
        ButterKnife.bind(this, view);
        holderMyTeam.setOnClickListener(this);
        holderUpline.setOnClickListener(this);

        // A TextView only animates marquee ellipsizing while it is selected, so this turns that on
        // for the scrolling label.
        labelScroll.setSelected(true);
        // The request is sent on every view creation, so coming back to this fragment fetches the
        // data again.
        callApi();

    }

    private void loadFacebookAd() {
        // The placement id comes from string resources, and the activity is the ad's context.
        interstitialAd = new InterstitialAd(getActivity(), getString(R.string.facebook_In_placement_id));
        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown the moment it finishes loading, with no further condition;
                // onError leaves load failures silent.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }
        });

        // Loading is asynchronous; the result arrives through the listener set above.
        interstitialAd.loadAd();
    }

    /**
     * Builds the form parameters, shows a dialog the user cannot cancel, then queues a
     * single-attempt POST whose callbacks fill the views and close the dialog.
     */
    private void callApi() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "team");
        map.put("action", "rank");
        // The cast throws ClassCastException if the host activity is not MainActivity.
        map.put("userid", ((MainActivity) getActivity()).getUserIdText());
        // The admob value is read from a static field on MainActivity, shared across screens
        // rather than held by this fragment.
        map.put("admob", MainActivity.ad);

        pd = new ProgressDialog(getContext());
        pd.setTitle("Loading");
        pd.setMessage("Please wait......");
        // The user cannot cancel the dialog, so the screen stays blocked until one of the two
        // Volley callbacks dismisses it.
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();
        CustomStringRequest customStringRequest = new CustomStringRequest(CustomStringRequest.Method.POST,
                "https://api.example/api/v4/controllers/apicontroller.php/", map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new GsonBuilder().create();
                        try {
                            // Malformed JSON throws here, and Gson returns null for an empty body,
                            // so the next line throws NullPointerException; both land in the catch
                            // below and leave every view as it was.
                            MyRankApi myRankApi = gson.fromJson(response, MyRankApi.class);
                            // The status is compared without regard to case, and any status other
                            // than "1" leaves the screen unchanged with no message.
                            if (myRankApi.getStatus().equalsIgnoreCase("1")) {
                                if (myRankApi.getRank_data() != null) {
                                    MyRankApi.Rank_dataEntity rank = myRankApi.getRank_data();
                                    labelCurrentRank.setText(rank.getRank().getCurrent());
                                    labelNextRank.setText(rank.getRank().getNext());
                                    // The setters run in order; if one throws, for example on a
                                    // missing section or an amount that will not parse, the rows
                                    // before it are updated and the rows after it keep their
                                    // earlier state.
                                    setGen1(rank.getG1());
                                    setGen2(rank.getG2());
                                    setGen3(rank.getG3());
                                    setGen4(rank.getG4());
                                    setGen5(rank.getG5());
                                    setGen6(rank.getG6());
                                    setGen7(rank.getG7());
                                    setGen8(rank.getG8());
                                    setGen9(rank.getG9());
                                    setGen10(rank.getG10());
                                    setBronze(rank.getBronze());
                                    setSilver(rank.getSilver());
                                    setGold(rank.getGold());
                                    setPlatinum(rank.getPlatinum());
                                    setDiamond(rank.getDiamond());
                                    setAmbassador(rank.getAmbassador());
                                    setBrand(rank.getBrand_ambassador());
                                    setRoyal(rank.getRoyal_ambassador());
                                    setCrown(rank.getCrown_ambassador());
                                    setTotal(rank.getTotal());
                                    setEarn(rank.getTotal_earn());
                                    setWithout(rank.getEarn_without_referral());
                                }
                            }
                        } catch (Exception e) {
                            // The exception is only printed, so the user sees no error for a bad
                            // response.
                            e.printStackTrace();
                        } finally {
                            // finally runs after success, a skipped status or an exception, so
                            // every path through the success callback closes the dialog; the
                            // isShowing check keeps it from being dismissed twice.
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs on timeout, a lost connection or an HTTP error status, and dismisses the
                // dialog without checking isShowing.
                pd.dismiss();
                // The Toast is skipped once the fragment is detached and has no context.
                if (getContext() != null)
                    Toast.makeText(getContext(), "Internet Connection Error, Check your internet!", Toast.LENGTH_LONG).show();
            }
        });

        // All requests go through the one queue obtained from FreelancingApp.
        RequestQueue requestQueue = FreelancingApp.requestQueue(getContext());
        // A 10000 ms timeout and 0 retries mean each call makes exactly one attempt; with no
        // retries the backoff multiplier has no effect.
        customStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // add returns at once; Volley calls the listeners later on the main thread, where touching
        // the views is allowed.
        requestQueue.add(customStringRequest);
    }

    @Override
    public void onClick(View v) {
        // Only the two rows registered in onViewCreated reach here, and navigation is handed to
        // MainActivity; any other id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.holderMyTeam:
                ((MainActivity) getActivity()).loadMyTeamFragment();
                break;
            case R.id.holderUpline:
                ((MainActivity) getActivity()).loadUplineFragment();
                break;
        }
    }

    /**
     * A condition of 0 hides the row. Both branches set visibility, so a refresh never keeps an
     * earlier state. The label prints condition before achieved, while the bar uses
     * achieved/condition. Example: achieved 1 and condition 3 give 33.333332, shown as
     * "33.333332%" with level 3333.
     */
    private void setGen1(MyRankApi.Rank_dataEntity.G1Entity g1) {
        if (g1.getCondition() == 0) {
            holderGen1.setVisibility(View.GONE);
        } else {
            holderGen1.setVisibility(View.VISIBLE);
            labelGen1.setText("Gen 01: " + g1.getCondition() + "/" + g1.getAchieved());
            float per = getPercentage(g1.getAchieved(), g1.getCondition());
            // Achieved above the condition gives more than 100: for example 5 of 4 is 125, clamped
            // to 100, so the bar shows full and the level stays at most 10000, the top of the
            // Drawable level range.
            if (per > 100) {
                per = 100;
            }

            // The raw float is printed, so a full bar reads "100.0%" and fractions show every
            // digit float printing gives.
            labelGen1Per.setText(per + "%");
            holderGen1Per.getBackground().setLevel((int) (per * 100));
        }
    }

    /**
     * Same as setGen1 except for its own views and the "Gen 02" prefix; setGen3 through setGen10
     * follow the same shape, each with its own number.
     */
    private void setGen2(MyRankApi.Rank_dataEntity.G2Entity g2) {
        if (g2.getCondition() == 0) {
            holderGen2.setVisibility(View.GONE);
        } else {
            holderGen2.setVisibility(View.VISIBLE);
            labelGen2.setText("Gen 02: " + g2.getCondition() + "/" + g2.getAchieved());
            float per = getPercentage(g2.getAchieved(), g2.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelGen2Per.setText(per + "%");
            holderGen2Per.getBackground().setLevel((int) (per * 100));
        }
    }

    private void setGen3(MyRankApi.Rank_dataEntity.G3Entity g3) {
        if (g3.getCondition() == 0) {
            holderGen3.setVisibility(View.GONE);
        } else {
            holderGen3.setVisibility(View.VISIBLE);
            labelGen3.setText("Gen 03: " + g3.getCondition() + "/" + g3.getAchieved());
            float per = getPercentage(g3.getAchieved(), g3.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelGen3Per.setText(per + "%");
            holderGen3Per.getBackground().setLevel((int) (per * 100));
        }
    }

    private void setGen4(MyRankApi.Rank_dataEntity.G4Entity g4) {
        if (g4.getCondition() == 0) {
            holderGen4.setVisibility(View.GONE);
        } else {
            holderGen4.setVisibility(View.VISIBLE);
            labelGen4.setText("Gen 04: " + g4.getCondition() + "/" + g4.getAchieved());
            float per = getPercentage(g4.getAchieved(), g4.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelGen4Per.setText(per + "%");
            holderGen4Per.getBackground().setLevel((int) (per * 100));
        }
    }

    private void setGen5(MyRankApi.Rank_dataEntity.G5Entity g5) {
        if (g5.getCondition() == 0) {
            holderGen5.setVisibility(View.GONE);
        } else {
            holderGen5.setVisibility(View.VISIBLE);
            labelGen5.setText("Gen 05: " + g5.getCondition() + "/" + g5.getAchieved());
            float per = getPercentage(g5.getAchieved(), g5.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelGen5Per.setText(per + "%");
            holderGen5Per.getBackground().setLevel((int) (per * 100));
        }
    }

    private void setGen6(MyRankApi.Rank_dataEntity.G6Entity g6) {
        if (g6.getCondition() == 0) {
            holderGen6.setVisibility(View.GONE);
        } else {
            holderGen6.setVisibility(View.VISIBLE);
            labelGen6.setText("Gen 06: " + g6.getCondition() + "/" + g6.getAchieved());
            float per = getPercentage(g6.getAchieved(), g6.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelGen6Per.setText(per + "%");
            holderGen6Per.getBackground().setLevel((int) (per * 100));
        }
    }

    private void setGen7(MyRankApi.Rank_dataEntity.G7Entity g7) {
        if (g7.getCondition() == 0) {
            holderGen7.setVisibility(View.GONE);
        } else {
            holderGen7.setVisibility(View.VISIBLE);
            labelGen7.setText("Gen 07: " + g7.getCondition() + "/" + g7.getAchieved());
            float per = getPercentage(g7.getAchieved(), g7.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelGen7Per.setText(per + "%");
            holderGen7Per.getBackground().setLevel((int) (per * 100));
        }
    }

    private void setGen8(MyRankApi.Rank_dataEntity.G8Entity g8) {
        if (g8.getCondition() == 0) {
            holderGen8.setVisibility(View.GONE);
        } else {
            holderGen8.setVisibility(View.VISIBLE);
            labelGen8.setText("Gen 08: " + g8.getCondition() + "/" + g8.getAchieved());
            float per = getPercentage(g8.getAchieved(), g8.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelGen8Per.setText(per + "%");
            holderGen8Per.getBackground().setLevel((int) (per * 100));
        }
    }

    private void setGen9(MyRankApi.Rank_dataEntity.G9Entity g9) {
        if (g9.getCondition() == 0) {
            holderGen9.setVisibility(View.GONE);
        } else {
            holderGen9.setVisibility(View.VISIBLE);
            labelGen9.setText("Gen 09: " + g9.getCondition() + "/" + g9.getAchieved());
            float per = getPercentage(g9.getAchieved(), g9.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelGen9Per.setText(per + "%");
            holderGen9Per.getBackground().setLevel((int) (per * 100));
        }
    }

    private void setGen10(MyRankApi.Rank_dataEntity.G10Entity g10) {
        if (g10.getCondition() == 0) {
            holderGen10.setVisibility(View.GONE);
        } else {
            holderGen10.setVisibility(View.VISIBLE);
            labelGen10.setText("Gen 10: " + g10.getCondition() + "/" + g10.getAchieved());
            float per = getPercentage(g10.getAchieved(), g10.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelGen10Per.setText(per + "%");
            holderGen10Per.getBackground().setLevel((int) (per * 100));
        }
    }

    /**
     * The named-rank setters from setBronze through setTotal repeat the setGen1 logic, each with
     * its own prefix and views.
     */
    private void setBronze(MyRankApi.Rank_dataEntity.BronzeEntity rank) {
        if (rank.getCondition() == 0) {
            holderBronze.setVisibility(View.GONE);
        } else {
            holderBronze.setVisibility(View.VISIBLE);
            labelBronze.setText("Bronze: " + rank.getCondition() + "/" + rank.getAchieved());

            float per = getPercentage(rank.getAchieved(), rank.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelBronzePer.setText(per + "%");
            holderBronzePer.getBackground().setLevel((int) (per * 100));
        }
    }

    private void setSilver(MyRankApi.Rank_dataEntity.SilverEntity rank) {
        if (rank.getCondition() == 0) {
            holderSilver.setVisibility(View.GONE);
        } else {
            holderSilver.setVisibility(View.VISIBLE);
            labelSilver.setText("Silver: " + rank.getCondition() + "/" + rank.getAchieved());

            float per = getPercentage(rank.getAchieved(), rank.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelSilverPer.setText(per + "%");
            holderSilverPer.getBackground().setLevel((int) (per * 100));
        }
    }

    private void setGold(MyRankApi.Rank_dataEntity.GoldEntity rank) {
        if (rank.getCondition() == 0) {
            holderGold.setVisibility(View.GONE);
        } else {
            holderGold.setVisibility(View.VISIBLE);
            labelGold.setText("Gold: " + rank.getCondition() + "/" + rank.getAchieved());

            float per = getPercentage(rank.getAchieved(), rank.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelGoldPer.setText(per + "%");
            holderGoldPer.getBackground().setLevel((int) (per * 100));
        }
    }

    private void setPlatinum(MyRankApi.Rank_dataEntity.PlatinumEntity rank) {
        if (rank.getCondition() == 0) {
            holderPlatinum.setVisibility(View.GONE);
        } else {
            holderPlatinum.setVisibility(View.VISIBLE);
            labelPlatinum.setText("Platinum: " + rank.getCondition() + "/" + rank.getAchieved());

            float per = getPercentage(rank.getAchieved(), rank.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelPlatinumPer.setText(per + "%");
            holderPlatinumPer.getBackground().setLevel((int) (per * 100));
        }
    }

    private void setDiamond(MyRankApi.Rank_dataEntity.DiamondEntity rank) {
        if (rank.getCondition() == 0) {
            holderDiamond.setVisibility(View.GONE);
        } else {
            holderDiamond.setVisibility(View.VISIBLE);
            labelDiamond.setText("Diamond: " + rank.getCondition() + "/" + rank.getAchieved());

            float per = getPercentage(rank.getAchieved(), rank.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelDiamondPer.setText(per + "%");
            holderDiamondPer.getBackground().setLevel((int) (per * 100));
        }
    }

    private void setAmbassador(MyRankApi.Rank_dataEntity.AmbassadorEntity rank) {
        if (rank.getCondition() == 0) {
            holderAmbassador.setVisibility(View.GONE);
        } else {
            holderAmbassador.setVisibility(View.VISIBLE);
            labelAmbassador.setText("Ambassador: " + rank.getCondition() + "/" + rank.getAchieved());

            float per = getPercentage(rank.getAchieved(), rank.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelAmbassadorPer.setText(per + "%");
            holderAmbassadorPer.getBackground().setLevel((int) (per * 100));
        }
    }

    private void setBrand(MyRankApi.Rank_dataEntity.Brand_ambassadorEntity rank) {
        if (rank.getCondition() == 0) {
            holderBrand.setVisibility(View.GONE);
        } else {
            holderBrand.setVisibility(View.VISIBLE);
            labelBrand.setText("Brand Ambassador: " + rank.getCondition() + "/" + rank.getAchieved());

            float per = getPercentage(rank.getAchieved(), rank.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelBarndPer.setText(per + "%");
            holderBrandPer.getBackground().setLevel((int) (per * 100));
        }
    }

    private void setRoyal(MyRankApi.Rank_dataEntity.Royal_ambassadorEntity rank) {
        if (rank.getCondition() == 0) {
            holderRoyal.setVisibility(View.GONE);
        } else {
            holderRoyal.setVisibility(View.VISIBLE);
            labelRoyal.setText("Royal Ambassador: " + rank.getCondition() + "/" + rank.getAchieved());

            float per = getPercentage(rank.getAchieved(), rank.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelRoyalPer.setText(per + "%");
            holderRoyalPer.getBackground().setLevel((int) (per * 100));
        }
    }

    private void setCrown(MyRankApi.Rank_dataEntity.Crown_ambassadorEntity rank) {
        if (rank.getCondition() == 0) {
            holderCrown.setVisibility(View.GONE);
        } else {
            holderCrown.setVisibility(View.VISIBLE);
            labelCrown.setText("Crown Ambassador: " + rank.getCondition() + "/" + rank.getAchieved());

            float per = getPercentage(rank.getAchieved(), rank.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelCrownPer.setText(per + "%");
            holderCrownPer.getBackground().setLevel((int) (per * 100));
        }
    }

    private void setTotal(MyRankApi.Rank_dataEntity.TotalEntity rank) {
        if (rank.getCondition() == 0) {
            holderTotal.setVisibility(View.GONE);
        } else {
            holderTotal.setVisibility(View.VISIBLE);
            labelTotal.setText("Total: " + rank.getCondition() + "/" + rank.getAchieved());

            float per = getPercentage(rank.getAchieved(), rank.getCondition());
            if (per > 100) {
                per = 100;
            }

            labelTotalPer.setText(per + "%");
            holderTotalPer.getBackground().setLevel((int) (per * 100));
        }
    }

    /**
     * Unlike the setters above, this one never hides its row. Both amounts arrive as strings, are
     * parsed as floats and truncated to int before the percentage is taken: achieved "12.75" and
     * condition "50.5" become 12 and 50, giving 24.0%. A string that is not a number throws
     * NumberFormatException, which the catch in onResponse absorbs.
     */
    private void setEarn(MyRankApi.Rank_dataEntity.Total_earnEntity rank) {
        holderEarn.setVisibility(View.VISIBLE);
        labelEarn.setText("Total Earn " + rank.getCondition() + "/" + rank.getAchieved());

        // A condition below 1 becomes 0, which getPercentage counts as met: 100.
        float per = getPercentage((int) Float.parseFloat(rank.getAchieved()), (int) Float.parseFloat(rank.getCondition()));
        if (per > 100) {
            per = 100;
        }

        labelEarnPer.setText(per + "%");
        holderEarnPer.getBackground().setLevel((int) (per * 100));
    }

    /**
     * Same parsing, truncation and zero-condition behaviour as setEarn.
     */
    private void setWithout(MyRankApi.Rank_dataEntity.Earn_without_referralEntity rank) {
        holderWithout.setVisibility(View.VISIBLE);
        labelWithout.setText("Earn Without Referral: " + rank.getCondition() + "/" + rank.getAchieved());

        float per = getPercentage((int) Float.parseFloat(rank.getAchieved()), (int) Float.parseFloat(rank.getCondition()));
        if (per > 100) {
            per = 100;
        }

        labelWithoutPer.setText(per + "%");
        holderWithoutPer.getBackground().setLevel((int) (per * 100));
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
    public void onDestroy() {
        // The null check covers a fragment destroyed before onViewCreated created the ad; destroy
        // releases the ad's resources before the fragment goes.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Returns amount as a percentage of of; for example, 3 of 12 gives 25.0. Callers pass achieved
     * first and condition second. An of of 0 asks for nothing, so it counts as met: 100.
     */
    private float getPercentage(int amount, int of) {
        // The 100f operand makes the arithmetic float, so 1 of 3 gives 33.333332 rather than the 0
        // integer division would give, and amount times 100 cannot overflow an int.
        return of == 0 ? 100f : ((amount * 100f) / of);
    }
}
