/*
 * Builds a team-tree screen in two stages. onViewCreated binds the views, fills the name and
 * balances from the sign-in JSON held in the host activity's intent, and attaches an empty
 * TreeViewAdapter to a vertical list. callApi then posts a request, and when the reply's status is
 * "1" it hands the level data to the adapter. A modal progress dialog covers the screen from the
 * request until one of the listeners runs. MainActivity must host this fragment, since onClick and
 * callApi cast to it.
 */
package com.brarevel.freelancing.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.brarevel.freelancing.adapters.TreeViewAdapter;
import com.brarevel.freelancing.model.api.AutoSignInApi;
import com.brarevel.freelancing.model.api.TreeViewApi;
import com.brarevel.freelancing.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

/**
 * Shows the user's name and balances and, per generation of the downline, its members and
 * earnings, loaded from the team API each time the view is created.
 */
public class TreeViewFragment extends Fragment implements View.OnClickListener {

    /**
     * ButterKnife.bind in onViewCreated fills these; they are null before that call.
     */
    @BindView(R.id.holderMyTeam) LinearLayout holderMyTeam;
    @BindView(R.id.holderDashboard) LinearLayout holderDashboard;
    @BindView(R.id.holderEarnMore) LinearLayout holderEarnMore;
    @BindView(R.id.labelScroll) TextView labelScroll;
    @BindView(R.id.ivUser) ImageView ivUser;
    @BindView(R.id.labelName) TextView labelName;
    @BindView(R.id.labelRefBal) TextView labelRefBal;
    @BindView(R.id.labelOtherBal) TextView labelOtherBal;
    @BindView(R.id.listGeneration) RecyclerView listGeneration;

    /**
     * Created in onViewCreated before callApi, so the response listener always finds it set.
     */
    private TreeViewAdapter treeViewAdapter;
    /**
     * Kept as a field so both listeners can dismiss it; each callApi replaces it with a new
     * dialog.
     */
    private ProgressDialog pd;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tree_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        // A marquee TextView only scrolls while it is selected.
        labelScroll.setSelected(true);
        holderMyTeam.setOnClickListener(this);
        holderDashboard.setOnClickListener(this);
        holderEarnMore.setOnClickListener(this);

        // The balances come from the sign-in reply that MainActivity was started with.
        Gson gson = new GsonBuilder().create();
        // The intent extra must hold a sign-in reply with user_data. If it is missing, fromJson
        // returns null and this line throws before the list and the request are set up.
        AutoSignInApi.User_dataEntity userInfo = gson.fromJson(getActivity().getIntent()
                .getStringExtra(MainActivity.TAG_MAIN_SCREEN), AutoSignInApi.class).getUser_data();
        labelName.setText(userInfo.getUser_name());
        // Balances are strings shown exactly as the server formatted them; nothing here parses
        // them.
        labelRefBal.setText(userInfo.getReferral_income());
        labelOtherBal.setText(userInfo.getOther_income());

        treeViewAdapter = new TreeViewAdapter(getContext());
        listGeneration.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Tells the RecyclerView that the list's own size does not change when items change, so a
        // data change does not trigger a relayout of the parent.
        listGeneration.setHasFixedSize(true);
        listGeneration.setAdapter(treeViewAdapter);

        // Runs last, so the adapter that the reply fills is already attached.
        callApi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.holderMyTeam:
                ((MainActivity)getActivity()).loadMyTeamFragment();
                break;
            case R.id.holderDashboard:
                ((MainActivity)getActivity()).loadDashBoadFragment();
                break;
            case R.id.holderEarnMore:
                ((MainActivity)getActivity()).loadEarnMoreFragment();
                break;
        }
    }

    /**
     * Sends one POST with the team/tree parameters and the user id taken from MainActivity, and
     * shows a blocking dialog until either the success listener or the error listener runs.
     */
    private void callApi() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "team");
        params.put("action", "tree");
        params.put("userid", ((MainActivity)getActivity()).getUserIdText());
        params.put("admob", MainActivity.ad);

        // Not cancelable, so the user cannot close it; only the listeners below dismiss it.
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
                // Volley delivers this callback on the main thread, so the adapter can be updated
                // directly.
                Gson gson = new GsonBuilder().create();
                try {
                    TreeViewApi treeViewApi = gson.fromJson(response, TreeViewApi.class);
                    // Only status "1" (compared ignoring case) updates the list; any other status
                    // leaves it as it was. A reply with no status throws here and is caught below,
                    // just like malformed JSON.
                    if (treeViewApi.getStatus().equalsIgnoreCase("1")){
                        treeViewAdapter.setEntityList(treeViewApi.getLevel_data());
                    }
                } catch (Exception e){
                    e.printStackTrace();
                } finally {
                    // The finally block closes the dialog whether parsing succeeded, the status
                    // was not "1", or an exception was caught.
                    if (pd.isShowing()){
                        pd.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                // getContext() is null once the fragment is detached, and in that case the toast
                // is skipped.
                if (getContext() != null)
                    Toast.makeText(getContext(), "Internet Connection Error, Check your internet!", Toast.LENGTH_LONG).show();
            }
        });
        // The retry policy is set before the request is queued, so it applies from the first
        // attempt.
        RequestQueue queue = FreelancingApp.requestQueue(getContext());
        // 10-second timeout with zero retries, so the request is sent at most once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        queue.add(stringRequest);
    }
}
