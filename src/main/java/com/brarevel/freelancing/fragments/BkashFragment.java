/*
 * Collects a payout request for the payment method named in the fragment arguments, checks the
 * amount against the chosen balance, and posts it to the backend. onViewCreated reads the method
 * and three balance strings from the arguments, then derives the processor code and the
 * account-field label from the method. Each balance radio click sets payType, minPay and maxPay,
 * which the withdraw click reads, so a radio must be clicked before a withdraw can pass. The
 * withdraw click validates the inputs in a fixed order and calls submit, which posts the request
 * and sends the user back to the withdraw screen through MainActivity. The three holder views move
 * to other screens through the same activity.
 */
package com.brarevel.freelancing.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.brarevel.freelancing.model.api.PostSuccess;
import com.brarevel.freelancing.volley.CustomStringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.paperdb.Paper;

import java.util.Date;
import java.util.HashMap;

public class BkashFragment extends Fragment implements View.OnClickListener
{
    @BindView(R.id.holderMyTeam)
    LinearLayout holderMyTeam;
    @BindView(R.id.holderDashboard)
    LinearLayout holderDashboard;
    @BindView(R.id.holderUpline)
    LinearLayout holderUpline;
    @BindView(R.id.labelScroll)
    TextView labelScroll;
    @BindView(R.id.labelPaymethodReq)
    TextView labelPaymethodReq;
    @BindView(R.id.referralBalRadio)
    RadioButton referralBalRadio;
    @BindView(R.id.otherBalRadio)
    RadioButton otherBalRadio;
    @BindView(R.id.rpincomeRadio)
    RadioButton rpincomeRadio;
    @BindView(R.id.labelPaymethod)
    TextView labelPaymethod;
    @BindView(R.id.accountField)
    EditText accountField;
    @BindView(R.id.payAmountField)
    EditText payAmountField;
    @BindView(R.id.withdrawButton)
    Button withdrawButton;

    /**
     * Balance strings taken from the arguments; they are parsed into maxPay only when the matching
     * radio is clicked.
     */
    String otherBal;
    String payMethod;
    String refBal;
    String rpbal;
    /**
     * Both start empty, and an empty payType makes the withdraw click refuse with "You must select
     * balance type" until a balance radio is clicked.
     */
    String account = "";
    String payType = "";
    /**
     * minPay and maxPay are set by the last balance radio clicked. pay is set on each withdraw
     * click from the amount field, and submit sends it.
     */
    private double maxPay;
    private double minPay;
    private double pay;
    String payAmount;

    /**
     * Lowercase processor code sent as "processor"; it stays null when the method is none of the
     * six names matched in onViewCreated.
     */
    String processor;


    /**
     * Each submit call creates a new dialog in this field, and the response and error listeners
     * dismiss it.
     */
    private ProgressDialog pd;

    public BkashFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields from the inflated view; it must run before any of them is
        // used below.
        ButterKnife.bind(this,view);

        labelScroll.setSelected(true);

        // The fragment is the single click listener for navigation, the balance radios and the
        // withdraw button, and onClick tells them apart by view id.
        holderMyTeam.setOnClickListener(this);
        holderDashboard.setOnClickListener(this);
        holderUpline.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);

        referralBalRadio.setOnClickListener(this);
        otherBalRadio.setOnClickListener(this);
        rpincomeRadio.setOnClickListener(this);

        // The arguments must carry "method", "refBal", "otherBal" and "rpbal"; the method string
        // is used at once and must not be null.
        payMethod = getArguments().getString("method");
        refBal = getArguments().getString("refBal");
        otherBal = getArguments().getString("otherBal");
        rpbal = getArguments().getString("rpbal");

        String labelText = "Request Payout Via " + payMethod;
        labelPaymethodReq.setText(labelText);

        // The processor match ignores case, so "Bkash" and "BKASH" both give "bkash".
        if (payMethod.equalsIgnoreCase("NAGAD")) {
            processor = "nagad";
        } else if (payMethod.equalsIgnoreCase("BKASH")) {
            processor = "bkash";
        }

        else if (payMethod.equalsIgnoreCase("PAYTM")) {
            processor = "paytm";
        }
        else if (payMethod.equalsIgnoreCase("ROCKET")) {
            processor = "rocket";

        }

        else if (payMethod.equalsIgnoreCase("PAYPAL")) {
            processor = "paypal";

        }
        else if (payMethod.equalsIgnoreCase("SKRILL")) {
            processor = "skrill";
        }


        // Unlike the processor match, this check is case-sensitive: "PAYPAL" gives "PAYPAL EMAIL"
        // and "NAGAD" gives "NAGAD NUMBER", but "Bkash" gives "Bkash ACCOUNT" while its processor
        // is still "bkash".
        if (payMethod.equals("SKRILL") || payMethod.equals("PAYPAL")) {
            payMethod = payMethod + " EMAIL";
        } else if (payMethod.equals("NAGAD") || payMethod.equals("BKASH") || payMethod.equals("ROCKET") || payMethod.equals("PAYTM")) {
            payMethod = payMethod + " NUMBER";
        }else {

            payMethod = payMethod + " ACCOUNT";
        }

        labelPaymethod.setText(payMethod);


    }

    /**
     * onViewCreated runs after this returns, so the binding there finds the views of this layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bkash, container, false);
    }

    @Override
    public void onClick(View v)
    {
        // The navigation cases cast the host to MainActivity, so the fragment must be hosted by
        // that activity.
        switch (v.getId())
        {
            case R.id.holderMyTeam:
                ((MainActivity)getActivity()).loadAdValleyFragment();
                break;
            // Opens the withdraw screen, the same screen submit returns to after a request.
            case R.id.holderDashboard:
                ((MainActivity)getActivity()).loadWithdrawFragment();
                break;
            case R.id.holderUpline:
                ((MainActivity)getActivity()).loadUplineFragment();
                break;

            // Each balance radio sets the bounds and the type that the withdraw check uses. For
            // example, refBal "150" gives an allowed range of 20 to 150 with type "referral".
            case R.id.referralBalRadio:
                maxPay = Double.valueOf(refBal);
                minPay = 20;
                payType = "referral";

                break;
            case R.id.otherBalRadio:
                maxPay = Double.valueOf(otherBal);
                minPay = 10;
                payType = "others_income";

                break;

            case R.id.rpincomeRadio:
                maxPay = Double.valueOf(rpbal);
                minPay = 10;
                payType = "rpincome";

                break;

            // The checks run in order: balance type, amount, account, number format, then range.
            // The first failure shows a dialog and stops with break, so nothing is sent.
            case R.id.withdrawButton:
                payAmount = payAmountField.getText().toString();
                account = accountField.getText().toString();

                if (payType.equals("") || payType == null)
                {
                    showMessage("INFORMATION", "You must select balance type");
                    break;
                }
                else if (payAmount.equals("")||payAmount == null)
                {
                    showMessage("INFORMATION", "You didn't give any withdraw amount");
                    break;
                }
                else if (account.equals("") || account == null)
                {
                    showMessage("INFORMATION", "You must provide an account no");
                    break;
                }
                // An amount text that is not a number, such as a lone ".", is refused like an empty one.
                try
                {
                    pay = Double.valueOf(payAmount);
                }
                catch (NumberFormatException e)
                {
                    showMessage("INFORMATION", "You didn't give a valid withdraw amount");
                    break;
                }



                // Both bounds are inclusive. With the referral floor of 20 and a balance of 100,
                // 20 to 100 pass. A balance below the floor blocks every amount.
                if (pay <= maxPay && pay >= minPay && maxPay >= minPay)
                {
                    submit();
                }
                else
                {
                    // The doubles print with a decimal part, e.g. "Minimum withdraw - 20.0, Your
                    // balance - 15.0, Your given amount - 18.0".
                    String message = "Minimum withdraw - " + minPay + ", Your balance - " + maxPay + ", Your given amount - " + pay;
                    showMessage("INFORMATION", message);

                }
                break;

        }
    }
    /**
     * Builds and posts the withdraw request. Whatever the outcome, the user is returned to the
     * withdraw screen, unless the screen was left before an error arrived.
     */
    private void submit() {

        String value;

        // Milliseconds since the epoch. The same string is passed to getCheckValue and sent as
        // "timemap", so both values come from one instant.
        String timemap = String.valueOf(new Date().getTime());

        try
        {
            // Paper returns "" when no "imei" entry is stored. The same stored value is sent again
            // as "device_id" below.
            value = AboutHelper.getCheckValue(Paper.book().read("imei", ""),timemap);


        }
        catch (Exception e)
        {
            e.printStackTrace();;
            // If getCheckValue throws, the request still goes out with an empty "value".
            value = "";

        }



        // "mod" and "action" select the withdraw call. The amount is sent as String.valueOf(pay),
        // so an entry of "50" goes out as "50.0".
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "valley");
        params.put("action", "withdraw");
        params.put("userid", ((MainActivity) getActivity()).getUserIdText());
        params.put("device_id", Paper.book().read("imei", ""));
        params.put("timemap", timemap);
        params.put("value", value);

        params.put("method", payType);
        params.put("amount", String.valueOf(pay));
        params.put("processor", processor);
        params.put("account", account);



        // The dialog cannot be cancelled, so the screen is blocked until a listener dismisses it.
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
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {

                        Gson gson =  new GsonBuilder().create();
                        Log.i("AppLog",response);
                        try
                        {
                            // A response that does not parse, or has no status or msg, throws here
                            // and lands in the catch; the finally block still dismisses the dialog
                            // and navigates.
                            PostSuccess postSuccess = gson.fromJson(response,PostSuccess.class);

                            // Status "1" means success. For any other status the msg code picks
                            // the text. An unlisted code is shown as the server sent it.
                            if (postSuccess.getStatus().equals("1"))
                            {
                                Toast.makeText(getContext(), "Withdraw successful", Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                String message = postSuccess.getMsg();
                                if (postSuccess.getMsg().equals("NOT PERMITTED0"))
                                {
                                    message = "Your Withdraw will not proceed right now because your previous withdraw is pending";
                                }
                                else if (postSuccess.getMsg().equals("NOT PERMITTED3"))
                                {
                                    message = "Can't process your withdraw request, try again later";

                                }
                                else if (postSuccess.getMsg().equals("NOT PERMITTED1"))
                                {
                                    message = "Can't process your request, try again later";
                                }
                                else if (postSuccess.getMsg().equals("NOT PERMITTED2"))
                                {
                                    message = "Your withdraw request is wrong, try again later";
                                }
                                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();

                            }
                        }
                        catch (Exception e)
                        {
                            // Parse errors are only printed; the user sees no toast for them but
                            // is still sent back to the withdraw screen.
                            e.printStackTrace();
                        }
                        finally {
                            //Dismissing the progress dialog
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }

                            ((MainActivity) getActivity()).loadWithdrawFragment();
                        }

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(final VolleyError error)
                    {
                        // The dialog is dismissed even when the fragment is no longer attached;
                        // the toast and navigation need a context.
                        pd.dismiss();
                        if (getContext() != null)
                        {
                            Toast.makeText(getContext(), "Withdraw request cannot be processed, try again later", Toast.LENGTH_LONG).show();
                            ((MainActivity) getActivity()).loadWithdrawFragment();
                        }

                    }
                }
        );
        RequestQueue requestQueue = FreelancingApp.requestQueue(getContext());
        // A 5000 ms timeout with zero retries means Volley sends the request once, and a timeout
        // goes straight to the error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);


    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside it or pressing back; only the OK
     * button closes it. The withdraw checks in onClick report every refusal through this method.
     */
    public void showMessage(String title,String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setIcon(getResources().getDrawable(R.mipmap.icon));
        builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

}
