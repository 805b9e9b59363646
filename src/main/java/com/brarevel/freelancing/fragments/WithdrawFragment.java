/*
 * Shows the user's three income balances and offers six payout methods. When the view is created,
 * it binds the views, wires the buttons and posts a withdraw-data request. That request carries
 * the device id read from Paper storage, a millisecond timestamp and a check value from
 * AboutHelper. A status "1" reply fills the three labels and copies the same strings into refBal,
 * otherBal and rpbal. Each payout button passes its method name and those three strings to
 * MainActivity.loadBkashFragment, while navigation and the user id also come from the hosting
 * MainActivity.
 */
package com.brarevel.freelancing.fragments;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brarevel.freelancing.FreelancingApp;
import com.brarevel.freelancing.MainActivity;
import com.brarevel.freelancing.R;
import com.brarevel.freelancing.helper.AboutHelper;
import com.brarevel.freelancing.model.api.WithdrawDataModel;
import com.brarevel.freelancing.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.paperdb.Paper;

import java.util.Date;
import java.util.HashMap;

public class WithdrawFragment extends Fragment implements View.OnClickListener{
    @BindView(R.id.labelScroll)
    TextView labelScroll;
    @BindView(R.id.holderMyTeam)
    LinearLayout holderMyTeam;
    @BindView(R.id.holderDashboard)
    LinearLayout holderDashboard;
    @BindView(R.id.holderUpline)
    LinearLayout holderUpline;
    @BindView(R.id.withdrawHolder)
    LinearLayout withdrawHolder;
    @BindView(R.id.labelReferralEarn)
    TextView labelReferralEarn;
    @BindView(R.id.labelOtherEarn)
    TextView labelOtherEarn;
    @BindView(R.id.labelRpearn)
    TextView labelRpearn;
    @BindView(R.id.nagadHolder)
    LinearLayout nagadHolder;
    @BindView(R.id.bkashHolder)
    LinearLayout bkashHolder;
    @BindView(R.id.paytmHolder)
    LinearLayout paytmHolder;
    @BindView(R.id.rocketHolder)
    LinearLayout rocketHolder;
    @BindView(R.id.paypalHolder)
    LinearLayout paypalHolder;
    @BindView(R.id.skrillHolder)
    LinearLayout skrillHolder;

    /**
     * Created in callApi and dismissed by whichever listener runs; it is not cancelable, so the
     * user waits for the reply.
     */
    private ProgressDialog pd;

    /**
     * Balances handed to the payout screen. They stay empty strings until a status "1" reply
     * arrives, so a payout tap before that, or after a failed load, passes "" for all three.
     */
    String refBal = "", otherBal = "", rpbal = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the field uses below, which would otherwise find null views.
        ButterKnife.bind(this, view);

        labelScroll.setSelected(true);
        holderMyTeam.setOnClickListener(this);
        holderDashboard.setOnClickListener(this);
        holderUpline.setOnClickListener(this);
        nagadHolder.setOnClickListener(this);
        bkashHolder.setOnClickListener(this);
        paytmHolder.setOnClickListener(this);
        rocketHolder.setOnClickListener(this);
        paypalHolder.setOnClickListener(this);
        skrillHolder.setOnClickListener(this);

        callApi();
    }

    private void callApi() {
        // Milliseconds since the epoch, as text. The same string is sent as "timemap" and passed
        // to getCheckValue.
        String currentTime = String.valueOf(new Date().getTime());
        String value = "";
        // If the device id read or getCheckValue throws, "value" is sent as an empty string and
        // the request still goes out.
        try {
            String deviceId = Paper.book().read("imei", "");
            value = AboutHelper.getCheckValue(deviceId, currentTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "valley");
        params.put("action", "withdraw-data");
        params.put("userid", ((MainActivity)getActivity()).getUserIdText());
        // Read again rather than reused from the try block; with nothing stored under "imei", the
        // default "" is sent.
        params.put("device_id", Paper.book().read("imei", ""));
        params.put("timemap", currentTime);
        params.put("value", value);

        pd = new ProgressDialog(getContext());
        pd.setTitle("Loading");
        pd.setMessage("Please wait......");
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();

        String baseUrl = "https://www.jobs-portal.example/api/v4/controllers/apicontroller.php/";

        CustomStringRequest customStringRequest = new CustomStringRequest(
                Request.Method.POST,
                baseUrl,
                params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new GsonBuilder().create();
                        try {
                            WithdrawDataModel dataModel = gson.fromJson(response, WithdrawDataModel.class);
                            // Only status "1" updates the labels and fields; any other status
                            // shows a toast and keeps the previous values.
                            if(dataModel.getStatus().equalsIgnoreCase("1")){
                                labelReferralEarn.setText(dataModel.getUser_data().getReferral_income());
                                labelOtherEarn.setText(dataModel.getUser_data().getOther_income());
                                labelRpearn.setText(dataModel.getUser_data().getRp_income());
                                refBal = dataModel.getUser_data().getReferral_income();
                                otherBal = dataModel.getUser_data().getOther_income();
                                // The strings are kept exactly as the server sent them and are
                                // never parsed as numbers.
                                rpbal = dataModel.getUser_data().getRp_income();
                            }
                            else{
                                Toast.makeText(getContext() , "SOMETHING WRONG, TRY AGAIN LATER", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                            Toast.makeText(getContext(), "WITHDRAW DATA CANNOT BE LOADED", Toast.LENGTH_SHORT).show();
                        }finally {
                            // Dismissed in finally, so every response, parsed or not, releases the
                            // screen.
                            if(pd.isShowing()){
                                pd.dismiss();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                // Skips the toast when the fragment has been detached and has no context.
                if (getContext() != null)
                    Toast.makeText(getContext(), "Internet Connection Error, Check your internet!", Toast.LENGTH_LONG).show();
            }
        }
        );
        RequestQueue requestQueue = FreelancingApp.requestQueue(getContext());
        // 10-second timeout, no retries: one attempt per call.
        customStringRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(customStringRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container; onViewCreated then binds into this view.
        return inflater.inflate(R.layout.fragment_withdraw, container, false);
    }

    @Override
    public void onClick(View v) {
        // Three ids navigate to other screens; six open the payout screen with a method name and
        // the current balances.
        switch (v.getId()){
            case R.id.holderMyTeam:
                ((MainActivity)getActivity()).loadAdValleyFragment();
                break;

            case R.id.holderDashboard:
                ((MainActivity)getActivity()).loadDashBoadFragment();
                break;

            case R.id.holderUpline:
                ((MainActivity)getActivity()).loadUplineFragment();
                break;

            case R.id.nagadHolder:
                ((MainActivity)getActivity()).loadBkashFragment("NAGAD", refBal, otherBal, rpbal);
                break;

            case R.id.bkashHolder:
                ((MainActivity)getActivity()).loadBkashFragment("BKASH", refBal, otherBal, rpbal);
                break;

            case R.id.paytmHolder:
                ((MainActivity)getActivity()).loadBkashFragment("PAYTM", refBal, otherBal, rpbal);
                break;

            case R.id.rocketHolder:
                ((MainActivity)getActivity()).loadBkashFragment("ROCKET", refBal, otherBal, rpbal);
                break;

            case R.id.paypalHolder:
                ((MainActivity)getActivity()).loadBkashFragment("PAYPAL", refBal, otherBal, rpbal);
                break;

            case R.id.skrillHolder:
                ((MainActivity)getActivity()).loadBkashFragment("SKRILL", refBal, otherBal, rpbal);
                break;
        }
    }
}
