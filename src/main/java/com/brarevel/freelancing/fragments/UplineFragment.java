/*
 * Shows the signed-in user's upline as a vertical list. Once the view exists, it binds the views,
 * wires two navigation buttons, attaches an UplineAdapter and posts one request to the team API.
 * Gson parses the reply into an UplineApi, and on status "1" the entries are reversed and handed
 * to the adapter. A progress dialog blocks the screen until the request answers or fails.
 * Navigation and the user id come from the hosting MainActivity, so the fragment must run inside
 * one.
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
import com.brarevel.freelancing.adapters.UplineAdapter;
import com.brarevel.freelancing.model.api.UplineApi;
import com.brarevel.freelancing.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class UplineFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.labelScroll)
    TextView labelScroll;
    @BindView(R.id.holderHome)
    LinearLayout holderHome;
    @BindView(R.id.holderIncome)
    LinearLayout holderIncome;
    @BindView(R.id.holderMyTeam)
    LinearLayout holderMyTeam;
    @BindView(R.id.listUpline)
    RecyclerView listUpline;

    private UplineAdapter uplineAdapter;
    /**
     * Shown before the request is queued and dismissed by either listener; it is not cancelable,
     * so the user stays here until then.
     */
    private ProgressDialog pd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upline, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields; every use of them below depends on this running first.
        ButterKnife.bind(this, view);

        labelScroll.setSelected(true);
        holderHome.setOnClickListener(this);
        holderMyTeam.setOnClickListener(this);

        //SET RECYCLER VIEW
        uplineAdapter = new UplineAdapter(getContext());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        listUpline.setLayoutManager(layoutManager);
        listUpline.setHasFixedSize(true);
        listUpline.setAdapter(uplineAdapter);

        //CALL FOR UPLINE API
        callApi();
    }

    @Override
    public void onClick(View v) {
        // Only holderHome and holderMyTeam register this listener; each asks MainActivity to swap
        // in another fragment.
        switch (v.getId()){
            case R.id.holderHome:
                ((MainActivity)getActivity()).loadHomeFragment();
                break;

            case R.id.holderMyTeam:
                ((MainActivity)getActivity()).loadMyTeamFragment();
                break;
        }
    }

    private void callApi() {
        // POST form fields: mod and action select the upline query, userid comes from
        // MainActivity, and admob forwards the shared MainActivity.ad value.
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "team");
        params.put("action", "upline");
        params.put("userid", ((MainActivity)getActivity()).getUserIdText());
        params.put("admob", MainActivity.ad);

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
                        // Set before parsing, so the shared value becomes "0" after any reply,
                        // even one that fails to parse; the error listener leaves it unchanged.
                        MainActivity.ad = "0";
                        // A body that is not valid JSON, or a null status or list, throws here and
                        // is only logged. A status other than "1" leaves the list as it was and
                        // shows no message.
                        try {
                            UplineApi uplineApi = gson.fromJson(response, UplineApi.class);
                            if(uplineApi.getStatus().equalsIgnoreCase("1")){
                                List<UplineApi.UplineEntity> entities = uplineApi.getUpline();
                                // Reverses the server's order in place, e.g. entries received as
                                // A, B, C are listed C, B, A.
                                Collections.reverse(entities);
                                uplineAdapter.setEntityList(entities);
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }finally {
                            // Runs whether parsing succeeded or not, so the dialog never stays up
                            // after a response.
                            if(pd.isShowing()){
                                pd.dismiss();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                // When the fragment is already detached, getContext is null and the toast is
                // skipped.
                if (getContext() != null)
                    Toast.makeText(getContext(), "Internet Connection Error, Check your internet!", Toast.LENGTH_LONG).show();
            }
        }
        );
        RequestQueue requestQueue = FreelancingApp.requestQueue(getContext());
        // 10-second timeout with zero retries: each call makes one attempt, and a timeout goes
        // straight to the error listener.
        customStringRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(customStringRequest);
    }
}
