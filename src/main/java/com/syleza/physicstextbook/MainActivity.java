/*
 * Runs the app's home screen. Its buttons lead to the book's content, the store page, a privacy
 * page, an upgrade dialog and a web link that is set from a remote source, and the web button
 * pulses without end. On create it starts a background fetch whose JSON title and url are stored
 * in the default shared preferences, where the web button's click later reads the url. Billing
 * results arrive through purchasesUpdatedListener, which sets an "UpgradeStatus" flag in the
 * "Upgrade" preferences. onResume, onInitializationComplete and the viewer read that flag to skip
 * the connectivity check, billing call and ads.
 */
package com.syleza.physicstextbook;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import c.b.c.j;

import com.android.billingclient.api.Purchase;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import d.a.a.a.c_2;
import d.a.a.a.d_2;
import d.a.a.a.e_2;
import d.a.a.a.l;
import d.a.a.a.x;

import textbook.app.dialogs.MainCancelListener;
import textbook.app.dialogs.MainExitListener;
import textbook.app.dialogs.PurchaseConfirmedListener;
import textbook.app.dialogs.UpgradeLaterListener;
import textbook.app.dialogs.UpgradeNowListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends j implements IUnityAdsInitializationListener {

    public Button openButton,rateButton,shareButton,upgradeButton;

    public Button webButton;

    /**
     * Built once in onCreate; onResume and onDestroy call into it, so they rely on onCreate having
     * run first.
     */
    public c_2 billingClient;

    /**
     * Passed as-is to UnityAds.initialize together with testMode, which is false here.
     */
    public String unityGameId = "YOUR_UNITY_GAME_ID";
    public Boolean testMode = false;
    public String interstitialPlacementId = "Interstitial_Android";
    /**
     * Holds the "AD" preferences file; onCreate resets its "click" count to 0 on every create.
     */
    public SharedPreferences AdPreferences;
    public String removeAdsProductId = "my_app_remove_ads";

    /**
     * Called with each billing result. Only result code 0 with a non-null list is handled, and
     * each purchase is checked on its own, so several qualifying purchases each show their own
     * dialog.
     */
    public l purchasesUpdatedListener = (billingResult, purchases) -> {
        if (billingResult.a_4 == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // The raw state defaults to 1 when absent and is then collapsed: 4 becomes 2 and
                // anything else becomes 1. For example, a raw 0, 1, 2 or missing value all reach
                // the grant below, while a raw 4 does not.
                int purchaseState = purchase.c.optInt("purchaseState", 1);
                if (purchaseState == 4) {
                    purchaseState = 2;
                } else {
                    purchaseState = 1;
                }

                if (purchaseState == 1) {
                    // The flag is written to the "Upgrade" file with apply, so memory sees it at
                    // once and disk later; every ad and connectivity gate reads this same file and
                    // key.
                    SharedPreferences sharedPreferences = getSharedPreferences("Upgrade", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("UpgradeStatus",true);
                    editor.apply();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Congratulations!");
                    builder.setMessage("Congratulations! you are now a premium user. All ads has been remove and you can now use the app offline. You now have access to all premium features and benefits. Thank you for supporting our app.");
                    // Not cancellable, so the only way out is the Ok button's
                    // PurchaseConfirmedListener.
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new PurchaseConfirmedListener(this));

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        }

    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        openButton = findViewById(R.id.openBtn);
        webButton=findViewById(R.id.webBtn);
        rateButton=findViewById(R.id.btnRate);
        shareButton=findViewById(R.id.btnShare);
        upgradeButton=findViewById(R.id.btnUpgrade);

        // Scales from 1 to 1.05 and back over 1800 ms; because the keyframes are symmetric,
        // REVERSE with INFINITE repeats gives a steady pulse.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(webButton, View.SCALE_X, 1f, 1.05f, 1f);
        anim1.setDuration(1800);
        anim1.setInterpolator(new AccelerateDecelerateInterpolator());
        anim1.setRepeatMode(ObjectAnimator.REVERSE);
        anim1.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(webButton, View.SCALE_Y, 1f, 1.05f, 1f);
        anim2.setDuration(1800);
        anim2.setInterpolator(new AccelerateDecelerateInterpolator());
        anim2.setRepeatMode(ObjectAnimator.REVERSE);
        anim2.setRepeatCount(ObjectAnimator.INFINITE);

        // Running both axes in one set keeps X and Y in step, so the button grows evenly.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(anim1, anim2);
        animatorSet.start();
        // The fetch runs off the main thread; until it returns, the web button keeps its layout
        // text and the stored url may be empty or left from an earlier run.
        new FetchInfoTask(this).execute();

        // A null listener throws here, so the ternary below always takes its first branch,
        // building d_2 with the config, this activity and the listener.
        l listener = purchasesUpdatedListener;
        x clientConfig = new x();
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        billingClient = listener != null ? new d_2(clientConfig, this, listener, null) : new d_2(null, clientConfig, this);
        // Passing this registers the activity for onInitializationComplete, which is where the ad
        // load starts.
        UnityAds.initialize(getApplicationContext(), unityGameId, testMode,this);
        AdPreferences = getSharedPreferences("AD", MODE_PRIVATE);
        // commit writes synchronously, so the reset count is on disk before any click handler
        // runs.
        final SharedPreferences.Editor AdEditor = AdPreferences.edit();
        AdEditor.putInt("click", 0);
        AdEditor.commit();

        upgradeButton.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Remove ads");
            builder.setMessage("Upgrade to remove all ads from the app and enable offline mode.");
            // Non-cancellable, which forces a choice between UpgradeNowListener and
            // UpgradeLaterListener.
            builder.setCancelable(false);
            builder.setPositiveButton("Upgrade Now", new UpgradeNowListener(this));
            builder.setNegativeButton("Later", new UpgradeLaterListener(this));
            AlertDialog alert = builder.create();
            alert.show();

        });




        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Fall back to the web store page when no market app is installed
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });


       // Opens a privacy-policy page in a browser, not a share sheet.
       shareButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.textbook-publisher.example/p/privacy-policy.html")));
           }
       });
        // Starts Content with no extras.
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Content.class));
            }
        });

        webButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the same default preferences file that FetchInfoTask.onPostExecute writes,
                // with an empty default.
                final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                String urlString = sharedPreferences.getString("url","");
                // Until a fetch succeeds the link is empty, and no app opens an empty link
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Static, so the only link to the activity is the explicit field, which onPostExecute uses on
     * the main thread to reach preferences and webButton.
     */
    public static class FetchInfoTask extends AsyncTask<Void, Void, JSONObject> {

        public MainActivity activity;

        public FetchInfoTask(MainActivity activity) {
            this.activity = activity;
        }

        /**
         * Returns the parsed response for a 200 reply, or null for any other code, an I/O failure
         * or malformed JSON; a null result makes onPostExecute do nothing.
         */
        @Override
        public JSONObject doInBackground(Void... voids) {
            JSONObject jsonObject = null;

            try {
                URL url = new URL("https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec");
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.setRequestMethod("GET");
                // Connect and each read are capped at 15000 ms, so a stalled server ends in an
                // IOException caught below rather than waiting forever.
                urlConnection.setReadTimeout(15000);
                urlConnection.setConnectTimeout(15000);
                urlConnection.connect();

                int responseCode = urlConnection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;

                    // Lines are joined without separators, which JSON parsing tolerates because
                    // line breaks between tokens are only whitespace.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }

                    reader.close();

                    // Parse the JSON response
                    jsonObject = new JSONObject(response.toString());
                } else {
                    // Handle unsuccessful response (e.g., server error)
                    Log.e("TAG", "Error response code: " + responseCode);
                }

                urlConnection.disconnect();
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return jsonObject;
        }

        @Override
        public void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);

            // getString throws when a key is missing, and both keys are read before anything is
            // stored, so a response lacking either title or url saves neither and leaves the
            // button unchanged.
            if (jsonObject != null) {
                try {
                    // Extract Title and URL from the JSON response
                    String title = jsonObject.getString("title");
                    String url = jsonObject.getString("url");

                    // Save data to SharedPreferences
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                    SharedPreferences.Editor editor = prefs.edit();

                    editor.putString("title", title);
                    editor.putString("url", url);
                    // apply updates the in-memory preferences at once, so the read-back of "title"
                    // just after already sees the new value.
                    editor.apply();

                    // Set the text on the Button
                    activity.webButton.setText(prefs.getString("title",""));

                    Log.d("TAG", "Data saved to SharedPreferences");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (billingClient.b()){
            billingClient.a();
        }

    }



    /**
     * Runs once Unity Ads finishes initializing; upgraded users never load an interstitial, and
     * for others a successful load leads straight to showing through loadListener.
     */
    @Override
    public void onInitializationComplete() {
        SharedPreferences sharedPreferences = getSharedPreferences("Upgrade",MODE_PRIVATE);
        boolean upgradeStatus = sharedPreferences.getBoolean("UpgradeStatus",false);
        if (!upgradeStatus) {
            UnityAds.load(interstitialPlacementId, loadListener);
        }
    }

    /**
     * Failure is ignored, so no ad load is attempted after this create.
     */
    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) { }

    /**
     * For users without the upgrade flag, each resume checks the Wi-Fi and mobile networks. If
     * neither is connected, it shows a non-cancellable dialog whose buttons go to MainExitListener
     * or MainCancelListener.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("Upgrade",MODE_PRIVATE);
        boolean upgradeStatus = sharedPreferences.getBoolean("UpgradeStatus",false);
        if (!upgradeStatus) {
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Only these two network types count; a device connected some other way is treated as
            // offline.
            boolean isConnected = (wifiNetwork != null && wifiNetwork.isConnected()) ||
                    (mobileNetwork != null && mobileNetwork.isConnected());

            if (!isConnected) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("No Internet Connection")
                        .setCancelable(false)
                        .setPositiveButton("Exit", new MainExitListener(this))
                        .setNegativeButton("Cancel", new MainCancelListener(this));
                AlertDialog alert = builder.create();
                alert.show();
            }
            // Runs whether or not the device is connected, since it follows the dialog rather than
            // an else, and passes an e_2 with no overrides.
            if (!billingClient.b()) {
                billingClient.e(new e_2() {
                });
            }
        }

        }

    /**
     * Shows the ad as soon as it loads, using the interstitialPlacementId field rather than the
     * placementId argument.
     */
    public IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            UnityAds.show(MainActivity.this, interstitialPlacementId, new UnityAdsShowOptions(), showListener);
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
        }
    };

    /**
     * These callbacks only log; nothing is loaded again after an ad completes or fails, so each
     * load shows at most one interstitial.
     */
    public IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
        }
    };


}
