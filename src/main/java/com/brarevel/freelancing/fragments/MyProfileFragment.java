/*
 * Fills a read-only profile form from a JSON string instead of fetching anything. onCreateView
 * inflates the layout, and onViewCreated binds the views with ButterKnife, parses the "response"
 * argument with Gson and copies each profile field into its view. onClick hands navigation to the
 * hosting MainActivity. Any failure while parsing or filling is caught and printed: fields set
 * before the failure keep their new text, and the rest keep what the layout gives them. The host
 * must be a MainActivity, because onClick casts getActivity() to it.
 */
package com.brarevel.freelancing.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarevel.freelancing.MainActivity;
import com.brarevel.freelancing.R;
import com.brarevel.freelancing.model.api.MyProfileApi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Shows the profile that OpenProfileFragment fetched; the reply arrives under the "response"
 * argument and no request is made here.
 */
public class MyProfileFragment extends Fragment implements View.OnClickListener {

    /**
     * ButterKnife.bind in onViewCreated fills these fields; they are null before that, so
     * onCreateView must not touch them.
     */
    @BindView(R.id.ivUser) ImageView ivUser;
    @BindView(R.id.labelName) TextView labelName;
    @BindView(R.id.labelRef) TextView labelRef;
    @BindView(R.id.labelNumber) TextView labelNumber;
    @BindView(R.id.labelEmail) TextView labelEmail;
    @BindView(R.id.labelCountry) TextView labelCountry;
    @BindView(R.id.labelState) EditText labelState;
    @BindView(R.id.labelCity) EditText labelCity;
    @BindView(R.id.labelTown) EditText labelTown;
    @BindView(R.id.labelVillage) EditText labelVillage;
    @BindView(R.id.labelHouse) EditText labelHouse;
    @BindView(R.id.labelDob) EditText labelDob;
    @BindView(R.id.labelNid) EditText labelNid;
    @BindView(R.id.genderMale) RadioButton genderMale;
    @BindView(R.id.genderFemale) RadioButton genderFemale;
    @BindView(R.id.numberShow) RadioButton numberShow;
    @BindView(R.id.numberHide) RadioButton numberHide;
    @BindView(R.id.labelNominee) EditText labelNominee;
    @BindView(R.id.labelRelation) EditText labelRelation;
    @BindView(R.id.holderProfile) LinearLayout holderProfile;
    @BindView(R.id.holderHome) LinearLayout holderHome;
    @BindView(R.id.holderIncome) LinearLayout holderIncome;
    @BindView(R.id.holderMyTeam) LinearLayout holderMyTeam;
    @BindView(R.id.labelScroll) TextView labelScroll;
    @BindView(R.id.imageSelector) ImageView imageSelector;
    @BindView(R.id.imageUpload) ImageView imageUpload;
    @BindView(R.id.holderTransaction) LinearLayout holderTransaction;
    @BindView(R.id.passwordChangeHolder) LinearLayout passwordChangeHolder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here as well would add it twice.
        return inflater.inflate(R.layout.fragment_my_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run first, since every later line in this method reads the bound fields.
        ButterKnife.bind(this, view);
        // A marquee TextView only scrolls while it is selected.
        labelScroll.setSelected(true);
        // onClick handles exactly these two ids, so a holder given a listener here also needs a
        // case in the switch below.
        holderHome.setOnClickListener(this);
        holderMyTeam.setOnClickListener(this);

        Gson gson = new GsonBuilder().create();
        try {
            // If the "response" string is missing, Gson's fromJson returns null and getProfile()
            // throws. A reply without a "profile" key makes the getters below throw instead. Both
            // cases end in the catch.
            MyProfileApi.ProfileEntity profile = gson.fromJson(getArguments().getString("response"), MyProfileApi.class).getProfile();
            labelName.setText(profile.getName());
            // The id is an int, so it is turned into text first; an int passed straight to setText
            // would be read as a string resource id.
            labelRef.setText(String.valueOf(profile.getId()));
            labelNumber.setText(profile.getPhonenumber());
            labelEmail.setText(profile.getEmail());
            labelCountry.setText(profile.getCountry());
            labelState.setText(profile.getState());
            labelCity.setText(profile.getCity());
            labelTown.setText(profile.getTown());
            labelVillage.setText(profile.getVillage());
            labelHouse.setText(profile.getHouse());
            labelDob.setText(profile.getDob());
            labelNid.setText(profile.getNid());
            labelNominee.setText(profile.getNominee());
            labelRelation.setText(profile.getRelation());
            // Calling equalsIgnoreCase on the literal avoids an exception when gender is null.
            // "Male" or "MALE" checks genderMale, and any other value, null included, leaves both
            // buttons unchecked.
            genderMale.setChecked("male".equalsIgnoreCase(profile.getGender()));
            genderFemale.setChecked("female".equalsIgnoreCase(profile.getGender()));
        } catch (Exception e) {
            // Nothing is shown to the user; the form simply stays as far as it got.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two cases fall through the switch and do nothing.
        switch (v.getId()){
            case R.id.holderMyTeam:
                ((MainActivity)getActivity()).loadMyTeamFragment();
                break;
            case R.id.holderHome:
                ((MainActivity)getActivity()).loadHomeFragment();
                break;
        }
    }
}
