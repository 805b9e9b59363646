/*
 * Asks the user for a password before showing their profile. Submit posts the typed password
 * together with the user id and the current MainActivity.ad flag. A response with status "1" hands
 * the raw JSON to MainActivity.loadMyProfileFragment, and any other status shows a wrong-password
 * toast. The Home and My Team tiles navigate through MainActivity.
 */
package com.brarevel.freelancing.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.brarevel.freelancing.model.api.MyProfileApi;
import com.brarevel.freelancing.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

public class OpenProfileFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.holderHome) LinearLayout holderHome;
    @BindView(R.id.holderIncome) LinearLayout holderIncome;
    @BindView(R.id.holderMyTeam) LinearLayout holderMyTeam;
    @BindView(R.id.labelScroll) TextView labelScroll;

    @BindView(R.id.etPassword) EditText etPassword;
    @BindView(R.id.btnSubmit) Button btnSubmit;

    /**
     * Replaced on every submit; the listeners dismiss whatever it holds when they run.
     */
    private ProgressDialog pd;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_open_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before the annotated fields are used, since they are null until this
        // call.
        ButterKnife.bind(this, view);
        labelScroll.setSelected(true);
        btnSubmit.setOnClickListener(this);
        holderHome.setOnClickListener(this);
        holderMyTeam.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSubmit:
                // The password is sent exactly as typed, including empty text, with no check
                // before the request.
                callApi(etPassword.getText().toString());
                break;
            case R.id.holderMyTeam:
                ((MainActivity)getActivity()).loadMyTeamFragment();
                break;
            case R.id.holderIncome:
                break;
            case R.id.holderHome:
                ((MainActivity)getActivity()).loadHomeFragment();
                break;
        }
    }

    /**
     * The request carries action "profile" and no "mod" key, unlike the team and withdraw requests
     * in the other fragments.
     */
    private void callApi(String pass){
        Map<String, String> params = new HashMap<>();
        params.put("action", "profile");
        params.put("userid", ((MainActivity)getActivity()).getUserIdText());
        params.put("password", pass);
        // The ad flag's value at the moment of submit travels with the request.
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
                MyProfileApi myProfileApi;
                gson = new GsonBuilder().create();
                // Resetting the flag before parsing means any response consumes it, even a wrong
                // password or an unparsable body. Network errors leave it unchanged.
                MainActivity.ad = "0";
                try {
                    myProfileApi = gson.fromJson(response, MyProfileApi.class);
                    if (myProfileApi.getStatus().equalsIgnoreCase("1")){
                        ((MainActivity)getActivity()).loadMyProfileFragment(response);
                    } else {
                        Toast.makeText(getContext(), "Wrong Password, Try Again!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }finally {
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
        // 10000 ms and no retries mean a single attempt, which reports an error after 10 seconds
        // without an answer.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        queue.add(stringRequest);
    }
}
