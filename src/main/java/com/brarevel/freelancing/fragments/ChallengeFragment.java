/*
 * Lists challenges fetched from the backend, and when a row is tapped either opens a store page or
 * reports a completed challenge. onViewCreated attaches an adapter that holds the click listener,
 * then callApi posts a team/challenge request and fills the adapter when the status is "1". A tap
 * of type 1 opens the store listing for the package name in the entity's url. Any other type
 * checks that the package is installed before callDownloadApi posts a "chl-suc" request. On
 * success that request stores a true flag in Paper under the challenge id and redraws the list.
 * Both requests reuse one progress dialog field.
 */
package com.brarevel.freelancing.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.brarevel.freelancing.adapters.ChallengeAdapter;
import com.brarevel.freelancing.model.api.ChallengApi;
import com.brarevel.freelancing.model.api.DownloadApi;
import com.brarevel.freelancing.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.paperdb.Paper;

import java.util.HashMap;

public class ChallengeFragment extends Fragment {

    /**
     * Created in onViewCreated, filled by callApi's response, and told to redraw by
     * callDownloadApi's response.
     */
    private ChallengeAdapter challengeAdapter;
    @BindView(R.id.listChallenge)
    RecyclerView listChallenge;
    /**
     * Each request stores a new dialog here, and its own listeners dismiss whichever dialog the
     * field holds when they run.
     */
    private ProgressDialog pd;

    public ChallengeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_challenge, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);


        // clickListener is a field initializer, so it already exists when the adapter is built
        // here.
        challengeAdapter = new ChallengeAdapter(getContext(),clickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        listChallenge.setLayoutManager(layoutManager);
        listChallenge.setHasFixedSize(true);
        listChallenge.setAdapter(challengeAdapter);

        // Called after the adapter is attached, so the response has a list to fill.
        callApi();

    }
    private void callApi() {
        HashMap<String,String> params = new HashMap<>();
        params.put("mod", "team");
        params.put("action","challenge");
        params.put("userid",((MainActivity)getActivity()).getUserIdText());
        // The static MainActivity.ad value is sent as "admob" and reset to "0" in the response
        // listener, so a later load sends "0" unless it is set again.
        params.put("admob",MainActivity.ad);
        pd = new ProgressDialog(getContext());
        pd.setTitle("Loading");
        pd.setMessage("Please wait......");
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();
        CustomStringRequest request = new CustomStringRequest(
                Request.Method.POST,
                "https://www.app-backend.example/api/v4/controllers/apicontroller.php/",
                params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new GsonBuilder().create();
                        MainActivity.ad="0";
                        try
                        {
                            ChallengApi challengApi = gson.fromJson(response,ChallengApi.class);

                            // Only status "1", in any case, replaces the list; any other status
                            // leaves the rows as they were.
                            if (challengApi.getStatus().equalsIgnoreCase("1")){
                                challengeAdapter.setEntityList(challengApi.getChallenge_data());


                            }

                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        finally
                        {
                            //Dismissing the progress dialog
                            if (pd.isShowing())
                            {
                                pd.dismiss();
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The toast needs a context, so it is skipped when the fragment has already left
                // its activity.
                pd.dismiss();
                if (getContext() != null)
                    Toast.makeText(getContext(),"Internet Connection Error, Check your internet!",Toast.LENGTH_LONG).show();

            }
        });
        RequestQueue requestQueue = FreelancingApp.requestQueue(getContext());
        // A 3000 ms timeout with one retry. With the default backoff multiplier of 1.0, the retry
        // waits up to 6000 ms before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(
                3000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

        // This runs right after queuing and before any response arrives, so it shows the value
        // that was just sent.
        Toast.makeText(getContext(),MainActivity.ad,Toast.LENGTH_SHORT).show();
    }



    /**
     * Type 1 opens the store listing. Every other type reports a completion, and only when the
     * package named by getUrl is installed.
     */
    private ChallengeAdapter.OnItemClickListener clickListener = new ChallengeAdapter.OnItemClickListener() {
        @Override
        public void onClicked(ChallengApi.Challenge_dataEntity entity, int type) {

            if (type == 1) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+entity.getUrl())));
                } catch(android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+entity.getUrl())));
                }

            }
            else {
                boolean installed  = isPackageInstalled(entity.getUrl(), getContext().getPackageManager());
                if(installed){

                    callDownloadApi(entity);

                } else {
                    // A plain notice titled with the challenge name. Nothing is sent when the
                    // package is missing.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(entity.getName());
                    builder.setMessage("Not Installed!").setCancelable(true);
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        }
    };
    /**
     * Reports the challenge as done: "chl-suc" with the challenge id as "chlid" and "last" set to
     * "0".
     */
    private void callDownloadApi(ChallengApi.Challenge_dataEntity entity) {
        HashMap<String,String> params = new HashMap<>();
        params.put("mod", "team");
        params.put("action","chl-suc");
        params.put("userid",((MainActivity)getActivity()).getUserIdText());
        params.put("chlid",String.valueOf(entity.getId()));
        params.put("last","0");
        Toast.makeText(getContext(),String.valueOf(entity.getId()),Toast.LENGTH_LONG).show();


        pd = new ProgressDialog(getContext());
        pd.setTitle("Loading");
        pd.setMessage("Please wait......");
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();

        CustomStringRequest request = new CustomStringRequest(
                Request.Method.POST,
                "https://www.app-backend.example/api/controllers/apicontroller.php",
                params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new GsonBuilder().create();
                        Log.i("AppLog",response);
                        try
                        {
                            DownloadApi downloadApi = gson.fromJson(response,DownloadApi.class);


                            if (downloadApi.getStatus().equalsIgnoreCase("1")){
                                // The flag key is the id as text, e.g. id 7 is stored as "7" with
                                // true. notifyDataSetChanged makes every row rebind.
                                Paper.book().write(String.valueOf(entity.getId()),true);
                                challengeAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        finally {
                            //Dismissing the progress dialog
                            if (pd.isShowing()) {
                                pd.dismiss();

                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                pd.dismiss();
                if (getContext() != null)
                    Toast.makeText(getContext(),"error: "+error.getMessage(),Toast.LENGTH_LONG).show();

            }
        });
        RequestQueue requestQueue = FreelancingApp.requestQueue(getContext());
        // A 10000 ms timeout with no retry, so the report is sent once.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }


    /**
     * getPackageInfo with flags 0 returns when the package is visible on the device and throws
     * NameNotFoundException otherwise, which maps to false.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {

            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
