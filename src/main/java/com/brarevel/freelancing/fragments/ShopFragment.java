/*
 * Shows a shop screen with a scrolling label and three navigation tiles that delegate to
 * MainActivity. It also holds a withdraw-data request that posts the user id and the ad flag. That
 * request resets MainActivity.ad to "0" on any response and shows a loading dialog until a
 * listener closes it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.brarevel.freelancing.model.api.WithdrawDataModel;
import com.brarevel.freelancing.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

public class ShopFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.holderDashboard) LinearLayout holderDashboard;
    @BindView(R.id.holderMyTeam) LinearLayout holderMyTeam;
    @BindView(R.id.holderUpline) LinearLayout holderUpline;
    @BindView(R.id.labelScroll) TextView labelScroll;

    private ProgressDialog pd;
    String refBal, otherBal;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The annotated fields are null until this bind call.
        ButterKnife.bind(this, view);

        // The selected state is what lets a TextView with marquee ellipsizing scroll its text.
        labelScroll.setSelected(true);

        holderMyTeam.setOnClickListener(this);
        holderDashboard.setOnClickListener(this);
        holderUpline.setOnClickListener(this);
    }

    /**
     * Posts a withdraw-data request with mod "valley". The dialog it shows cannot be cancelled and
     * stays until a listener dismisses it.
     */
    private void callApi(){
        Map<String, String> params = new HashMap<>();
        params.put("mod", "valley");
        params.put("action", "withdraw-data");
        params.put("userid", ((MainActivity) getActivity()).getUserIdText());
        params.put("admob", MainActivity.ad);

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
                WithdrawDataModel withdrawDataModel;
                gson = new GsonBuilder().create();
                // Resetting before parsing means any reply, parsable or not, consumes the ad flag.
                // Network errors leave it unchanged.
                MainActivity.ad = "0";
                try {
                    withdrawDataModel = gson.fromJson(response, WithdrawDataModel.class);
                    withdrawDataModel.getStatus().equalsIgnoreCase("1");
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
                pd.dismiss();
                if (getContext() != null)
                    Toast.makeText(getContext(), "Internet Connection Error, Check your internet!", Toast.LENGTH_LONG).show();
            }
        });
        RequestQueue queue = FreelancingApp.requestQueue(getContext());
        // 10000 ms with zero retries means one attempt, and the error listener runs after ten
        // seconds without an answer.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        queue.add(stringRequest);
        Toast.makeText(getContext(), MainActivity.ad, Toast.LENGTH_SHORT).show();
    }

    /**
     * Inflates fragment_shopping without attaching it to container, since the fragment manager
     * adds the returned view itself.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping, container, false);
    }

    @Override
    public void onClick(View v) {
        // Each tile asks MainActivity to swap fragments; the holderMyTeam tile calls
        // loadAdValleyFragment.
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
        }
    }
}
