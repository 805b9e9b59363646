/*
 * Hosts the signed-in main screen, made of a navigation drawer, a toolbar, a banner ad and a
 * content area whose fragment is replaced by drawer choices and by the public load methods.
 * onCreate parses the sign-in JSON from the starting intent, gives the user data to the drawer,
 * shows the home fragment, and starts two background checks. The first asks the server whether the
 * account is active; if it is not, a dialog that cannot be cancelled leads into an in-app web
 * payment page. The second reads a version string from the store listing and shows a blocking
 * update dialog when it differs from the installed version. The parsed response is exposed through
 * getters, and the back button is routed to an exit prompt.
 */
package com.brarevel.freelancing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brarevel.freelancing.fragments.ActivationFragment;
import com.brarevel.freelancing.fragments.AdListFragment;
import com.brarevel.freelancing.fragments.AdValleyFragment;
import com.brarevel.freelancing.fragments.AppDownloadFragment;
import com.brarevel.freelancing.fragments.BkashFragment;
import com.brarevel.freelancing.fragments.ChallengeFragment;
import com.brarevel.freelancing.fragments.DashboardFragment;
import com.brarevel.freelancing.fragments.DrawerFragment;
import com.brarevel.freelancing.fragments.EarnMoreFragment;
import com.brarevel.freelancing.fragments.GameDownloadFragment;
import com.brarevel.freelancing.fragments.HomeFragment;
import com.brarevel.freelancing.fragments.HotlistFragment;
import com.brarevel.freelancing.fragments.IncomeValleyFragment;
import com.brarevel.freelancing.fragments.MediaSocialFragment;
import com.brarevel.freelancing.fragments.MyProfileFragment;
import com.brarevel.freelancing.fragments.MyRankFragment;
import com.brarevel.freelancing.fragments.MyTeamFragment;
import com.brarevel.freelancing.fragments.OpenProfileFragment;
import com.brarevel.freelancing.fragments.ShopFragment;
import com.brarevel.freelancing.fragments.SurveyFragment;
import com.brarevel.freelancing.fragments.TreeViewFragment;
import com.brarevel.freelancing.fragments.TutorialFragment;
import com.brarevel.freelancing.fragments.UplineFragment;
import com.brarevel.freelancing.fragments.WithdrawFragment;
import com.brarevel.freelancing.model.NavMenu;
import com.brarevel.freelancing.model.api.AutoSignInApi;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

public class MainActivity extends AppCompatActivity implements DrawerFragment.OnNavMenuClickListener {

    /**
     * Wrapping the base context with ViewPump sends view inflation in this activity through
     * ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * ButterKnife fills these two fields during the bind call in onCreate, and they are null
     * before it.
     */
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Intent extra key that onCreate reads to get the sign-in response as JSON text.
     */
    public static final String TAG_MAIN_SCREEN = "main_screen";
    private DrawerFragment drawerFragment;
    /**
     * Holds the parsed sign-in response. It stays null when parsing yields nothing, which
     * getIncomeData and getUserName check for.
     */
    private AutoSignInApi autoSignInApi;
    String latestVersion;
    private AdView adView;
    /**
     * This field is static, so every instance and any class that reads it share one value, and the
     * exit prompt resets it to "0".
     */
    public static String ad = "0";
    String isForceUpdate;
    String currentVersion;
    FirebaseRemoteConfig remoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The Google Mobile Ads SDK is started with the app id taken from string resources.
        MobileAds.initialize(this, getString(R.string.admob_app_id));

        // The banner is built in code and added to the ad_linear container, so the layout holds no
        // ad view of its own; onDestroy releases it.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.ad_linear);
        adContainer.addView(adView);
        adView.loadAd();


        // Binding must happen before setToolbar and setUpDrawer, because both read the bound
        // toolbar and drawerLayout fields.
        ButterKnife.bind(this);



        setToolbar();

        // The drawer fragment is declared in the layout and found by its id, then handed the
        // drawer layout and toolbar it works with.
        drawerFragment = (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUpDrawer(R.id.fragment_navigation_drawer, drawerLayout, toolbar);

        String autoSignInJson = getIntent().getStringExtra(TAG_MAIN_SCREEN);
        Gson gson = new GsonBuilder().create();

        // A missing extra makes Gson return null, which throws on getUser_data. Any failure is
        // printed, and the splash then signs the device in again, as this screen has no user.
        try {
            autoSignInApi = gson.fromJson(autoSignInJson, AutoSignInApi.class);
            AutoSignInApi.User_dataEntity userInfo = autoSignInApi.getUser_data();

            // The activity check runs through Volley in the background, so the user info and home
            // screen below appear first and any inactive dialog comes later.
            activeCheck(userInfo); // check active or inactive

            drawerFragment.setUserInfo(userInfo);

            Fragment homeFragment = new HomeFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, homeFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }

        try {
            // If the package lookup fails, currentVersion stays null when it is passed to the
            // update check.
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // This line also runs when the catch above has called finish(). In that case onPostExecute
        // sees isFinishing() and skips the dialog.
        new ForceUpdateAsync(currentVersion, this).execute();
    }

    /**
     * Asks the server whether the signed-in user is active. If not, it opens the activation dialog
     * with the phone and email taken from the same response.
     */
    private void activeCheck(AutoSignInApi.User_dataEntity userInfo) {
        RequestQueue queue = Volley.newRequestQueue(MainActivity.this);
        // The user id is the last path segment, so user id 42 makes the path end in /42.
        String url = "https://www.jobnest.example/api/user-active/" + userInfo.getUser_id();


        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                JSONObject jsonObject = null;
                try {
                    Log.i("DLOG Response: ", s);
                    // Parsing happens before the success test, so a body that is not JSON goes to
                    // the outer catch and neither branch runs.
                    jsonObject = new JSONObject(s);
                    // The test is a substring match on the raw text, not on the parsed object, so
                    // only this exact spelling with no space after the colon counts as active. For
                    // example, {"success":true,"id":5} matches, while {"success":false,...} goes
                    // to the else branch.
                    if (s.contains("{\"success\":true,")) {
                        Log.i("DLOG Active Status: ", "True");
                    } else {
                        Log.i("DLOG Active Status: ", "False");
                        try {
                            // phone and email must be top-level keys in the response. If either is
                            // missing, the inner catch prints the error and no dialog opens.
                            activeCheckDialog(userInfo.getUser_id(), jsonObject.getString("phone"), jsonObject.getString("email"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("DLOG Error: ", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no response arrived (e.g. no connection or timeout)
                if (error.networkResponse != null) {
                    // The body is logged as decimal byte values, not as text, so a body of "ok"
                    // logs as [111, 107].
                    Log.i("DLOG Active Status E: ", Arrays.toString(error.networkResponse.data));
                }
            }
        });

        queue.add(stringRequest);
    }

    /**
     * Shows a dialog that cannot be cancelled. Its button replaces the screen with a WebView that
     * opens the payment page for this user id, phone and email.
     */
    private void activeCheckDialog(int userID, String phone, String email) {
        Dialog dialog = new Dialog(this);
        // The WebView is created here but is only configured and loaded when the button is
        // clicked.
        WebView webview = new WebView(this);
        WebSettings webSettings = webview.getSettings();
        dialog.setContentView(R.layout.activity_actiavte_check);
        dialog.setCancelable(false);

        Button activate_now = (Button) dialog.findViewById(R.id.activate_id);
        activate_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                webSettings.setJavaScriptEnabled(true);
                webSettings.setLoadsImagesAutomatically(true);
                String desktopUserAgent =
                        "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.72 Mobile Safari/537.36";
                webSettings.setUserAgentString(desktopUserAgent);
                webSettings.setEnableSmoothTransition(true);

                webview.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Each navigation loads in the same view, and returning true keeps the
                        // payment flow inside this WebView instead of passing it to another app.
                        view.loadUrl(url);

                        return true;
                    }

                   @Override
                    public void onLoadResource(WebView view, String url) {
                            // onLoadResource fires for every resource the page loads, and the
                            // switch compares whole URLs exactly. Any extra or reordered query
                            // parameter matches no case, and nothing happens.
                            switch (url) {
                                case "https://jobnest.example/payment_issue_apps?message=fail&pid=321":
                                    Toast.makeText(webview.getContext(), "Payment Failed", Toast.LENGTH_LONG).show();
                                    break;
                                case "https://jobnest.example/payment_issue_apps?message=success&pid=123":
                                case "https://jobnest.example/":
                                    // The success URL and the site root both start a new
                                    // MainActivity. Its intent carries no sign-in extra, so the
                                    // new instance's onCreate takes the catch path to
                                    // SplashActivity.
                                    Intent intent = new Intent(webview.getContext(), MainActivity.class);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    });

                // The dialog is dismissed and the button hidden before loading, so this dialog can
                // start the activation page only once.
                dialog.dismiss();
                v.setVisibility(View.GONE);

                // Id, phone and email are joined as path segments in that order; for example, id 7
                // and phone 0123 give a path ending in 7/0123/ followed by the email.
                String activate_url = "https://jobnest.example/api/payment-inactive/" + userID + "/" + phone + "/" + email;
                Log.i("DLOG: ", activate_url);
                webview.loadUrl(activate_url);
                // setContentView replaces the whole activity layout, so the drawer, toolbar and
                // banner leave the screen while the page is shown.
                setContentView(webview);
            }
        });
        dialog.show();
    }

    /**
     * The update dialog cannot be cancelled, and its button does not dismiss it, so it stays up
     * after the user returns from the store page.
     */
    private void updateDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.activity_update);
        dialog.setCancelable(false);

        Button btnUpdate = dialog.findViewById(R.id.toPlayStore);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Redirecting to PlayStore for update
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.brarevel.freelancing"));
                startActivity(intent);
            }
        });
        dialog.show();
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
    }

    /**
     * Builds a drawer toggle on the toolbar and registers it as the drawer listener. syncState
     * then sets the toolbar icon to match whether the drawer is open or closed.
     */
    private void setNavigationView() {
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
    }

    /**
     * Picks the screen by the menu item's id, not its list position. Ids with no case, such as 7,
     * 14, 17, 18, 21 and 22, only close the drawer.
     */
    @Override
    public void onMenuClicked(int position, NavMenu navMenu) {
        drawerLayout.closeDrawers();
        switch (navMenu.getId()) {
            case 0:
                loadHomeFragment();
                break;
            case 1:
                loadActivationFragment();
                break;
            case 2:
                loadTutorialFragment();
                break;
            case 3:
                loadDashBoadFragment();
                break;
            case 4:
                loadOpenProfileFragment();
                break;
            case 5:
                loadHotListFragment();
                break;
            case 6:
                loadMyTeamFragment();
                break;
            case 8:
                loadMyRankFragment();
                break;
            case 9:
                // Id 9 builds its fragment inline rather than through a load method, but does the
                // same replace on mainContent.
                Fragment treeViewFragment = new TreeViewFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, treeViewFragment).commit();
                break;

            case 10:
                loadEarnMoreFragment();
                break;
            case 11:
                loadAdValleyFragment();
                break;
            case 12:
                loadIncomeValleyFragment();
                break;
            case 13:
                loadShoppingFragment();
                break;

            case 15:
                loadMediaSocialFragment();
                break;
            case 16:
                loadWithdrawFragment();
                break;

            case 19:
                // Id 19 opens the terms page in whichever app handles the link, leaving this
                // screen.
                Intent browser = new Intent(Intent.ACTION_VIEW);
                browser.setData(Uri.parse("http://advertiser.jobnest.example/terms-condition"));
                startActivity(browser);
                break;
            case 20:
                loadSupportMessageFragment();
                break;

            case 23:
                loadChallengeFragment();
                break;
        }
    }

    /**
     * Each load method creates a new fragment and replaces whatever is in mainContent, without
     * adding to the back stack. commit() schedules the swap instead of doing it at once.
     */
    public void loadSupportMessageFragment() {
        Fragment smFragment = new SupportMessageFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, smFragment).commit();
    }

    /**
     * Returns null when no sign-in response was parsed, so callers must handle null.
     */
    public List<AutoSignInApi.Income_dataEntity> getIncomeData() {
        if (autoSignInApi == null) {
            return null;
        }
        return autoSignInApi.getIncome_data();
    }

    public String getUserName() {
        if (autoSignInApi == null) {
            return null;
        }
        AutoSignInApi.User_dataEntity userData = autoSignInApi.getUser_data();
        return userData.getUser_name();
    }

    /**
     * Formats the numeric user id as decimal text, so 42 becomes "42". It reads the parsed
     * response directly and depends on onCreate having parsed it.
     */
    public String getUserIdText() {
        AutoSignInApi.User_dataEntity userData = autoSignInApi.getUser_data();
        return String.valueOf(userData.getUser_id());
    }


    public void loadHomeFragment() {
        Fragment homeFragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, homeFragment).commit();
    }

    private void loadTutorialFragment() {
        Fragment tutorialFragment = new TutorialFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, tutorialFragment).commit();
    }



    private void loadActivationFragment() {
        Fragment activationFragment = new ActivationFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, activationFragment).commit();
    }

    /**
     * The caller's JSON is passed unchanged to the profile fragment under the "response" argument
     * key.
     */
    public void loadMyProfileFragment(String json) {

        Fragment myProfileFragment = new MyProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("response", json);
        myProfileFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, myProfileFragment).commit();
    }

    public void loadOpenProfileFragment() {
        Fragment openProfileFragment = new OpenProfileFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, openProfileFragment).commit();
    }

    public void loadMyRankFragment() {
        Fragment myRankFragment = new MyRankFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, myRankFragment).commit();
    }

    public void loadUplineFragment() {
        Fragment uplineFragment = new UplineFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, uplineFragment).commit();
    }

    public void loadMyTeamFragment() {
        Fragment myTeamFragment = new MyTeamFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, myTeamFragment).commit();
    }



    public void loadHotListFragment() {
        Fragment hotlistFragment = new HotlistFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, hotlistFragment).commit();
    }

    public void loadChallengeFragment() {
        Fragment challengeFragment = new ChallengeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, challengeFragment).commit();
    }

    public void loadDashBoadFragment() {
        Fragment dashboardFragment = new DashboardFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, dashboardFragment).commit();

    }

    public void loadAdValleyFragment() {
        Fragment adValleyFragment = new AdValleyFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, adValleyFragment).commit();

    }

    public void loadIncomeValleyFragment() {
        Fragment incomeValleyFragment = new IncomeValleyFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, incomeValleyFragment).commit();
    }

    public void loadAdListFragment() {
        Fragment adListFragment = new AdListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, adListFragment).commit();
    }

    public void loadWithdrawFragment() {
        Fragment withdrawFragment = new WithdrawFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, withdrawFragment).commit();
    }


    public void loadAppDownloadFragment() {
        Fragment appDownloadFragment = new AppDownloadFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, appDownloadFragment).commit();
    }

    public void loadGameDownloadFragment() {
        Fragment gameDownloadFragment = new GameDownloadFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, gameDownloadFragment).commit();
    }

    public void loadSurveyFragment() {
        Fragment surveyFragment = new SurveyFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, surveyFragment).commit();
    }

    public void loadEarnMoreFragment() {
        Fragment earnMoreFragment = new EarnMoreFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, earnMoreFragment).commit();
    }

    public void loadMediaSocialFragment() {
        Fragment mediaSocialFragment = new MediaSocialFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, mediaSocialFragment).commit();
    }

    public void loadShoppingFragment() {
        Fragment shoppingFragment = new ShopFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, shoppingFragment).commit();
    }

    /**
     * The four values are stored as arguments under method, refBal, otherBal and rpbal. The last
     * key is all lower case, unlike its parameter, so readers must use that spelling.
     */
    public void loadBkashFragment(String method,String refBal,String otherBal,String rpBal) {
        Fragment bkashFragment = new BkashFragment();
        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        bundle.putString("refBal",refBal);
        bundle.putString("otherBal",otherBal);
        bundle.putString("rpbal",rpBal);
        bkashFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, bkashFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Back never reaches super, so every press shows the exit prompt instead of popping a
        // fragment or finishing.
        AskOption().show();
    }

    /**
     * Builds a new prompt on each call. Yes resets the shared ad value to "0" and finishes this
     * activity, and No only dismisses the prompt.
     */
    private AlertDialog AskOption() {

        AlertDialog myQuittingDialogBox =
                new AlertDialog.Builder(this)
                        .setTitle("Exit")
                        .setMessage("Do you want to exit from Jobnest?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                ad = "0";
                                finish();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
        return myQuittingDialogBox;
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * A non-static inner task that reads the store page off the main thread and then calls the
     * outer activity's updateDialog on the main thread. It holds a reference to that activity
     * while it runs.
     */
    public class ForceUpdateAsync extends AsyncTask<String, String, JSONObject> {
        /**
         * doInBackground fills this field and onPostExecute reads it. It hides the outer class's
         * field of the same name.
         */
        private String latestVersion;
        private final String currentVersion;
        private final Context context;

        public ForceUpdateAsync(String currentVersion, Context context) {
            this.currentVersion = currentVersion;
            this.context = context;
        }

        @Override
        protected JSONObject doInBackground(String... strings) {

            try {
                // Fetches the store page with a 30 second timeout and takes, as the latest
                // version, the text of the first element matching the selector, without the text
                // of its child elements.
                latestVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=com.brarevel.freelancing&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)")
                        .first()
                        .ownText();

            } catch (IOException e) {
                // After a network failure latestVersion stays null, and onPostExecute then shows
                // nothing.
                e.printStackTrace();
            }

            // The returned object is always empty; only latestVersion carries the result.
            return new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // The versions are compared as whole strings, ignoring case, so any difference counts,
            // whether older or newer; installed 1.2 against 1.10 still opens the dialog.
            if (latestVersion != null) {
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {
                    // The dialog is skipped when the context is a SplashActivity or when the
                    // activity is already finishing, so no dialog is shown on a closing window.
                    if (!(context instanceof SplashActivity)) {
                        if (!((Activity) context).isFinishing()) {
                            updateDialog();
                        }
                    }
                }
            }

            super.onPostExecute(jsonObject);
        }
    }
}
