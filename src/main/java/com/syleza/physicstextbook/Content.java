/*
 * Shows seventeen topic cards, each opening Viewer with its own PDF file name, plus a button and a
 * card that both open AppList. Ads depend on the UpgradeStatus flag in the Upgrade preferences.
 * When it is false, onCreate checks connectivity, creates three banner ads, adds them to their
 * layout containers and loads them. Each topic tap also goes through countClickAndShowAd, which
 * keeps a counter in the AD preferences and, on every third tap in a non-upgraded app, asks Unity
 * Ads to load an interstitial. loadListener then shows that ad through showListener as soon as it
 * arrives, and onDestroy releases whichever banners were created.
 */
package com.syleza.physicstextbook;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import c.b.c.j;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import textbook.app.ui.ContentCancelListener;
import textbook.app.ui.ContentExitListener;

public class Content extends j implements IUnityAdsInitializationListener {

    /**
     * Each card is looked up in onCreate; moreAppsCard shares the declaration but opens AppList
     * instead of a topic.
     */
    public CardView topicCard1, topicCard2, topicCard3, topicCard4, topicCard5, topicCard6, topicCard7, topicCard8, topicCard9,
            topicCard10, topicCard11, topicCard12, topicCard13, topicCard14, topicCard15, topicCard16, topicCard17,moreAppsCard;

    public Button moreButton;

    /**
     * The same placement id is used both to load and to show, so the ad that is shown is the one
     * that was just loaded.
     */
    public String interstitialPlacementId = "Interstitial_Android";

    /**
     * Loading and showing are chained: a successful load immediately shows the ad with default
     * options. A failed load is only logged, so nothing is retried until the counter next reaches
     * its trigger.
     */
    public IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            UnityAds.show(Content.this, interstitialPlacementId, new UnityAdsShowOptions(), showListener);
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
        }
    };

    /**
     * All four callbacks only log; a finished or failed ad changes no state in this activity.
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


    /**
     * These stay null when the app is upgraded, which is why onDestroy checks each one before
     * destroying it.
     */
    public AdView topBannerAd;
    public AdView bodyBannerAd;
    public AdView mediumBannerAd;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);


        // Card views initialization
        topicCard1 = findViewById(R.id.topic_1);
        topicCard2 = findViewById(R.id.topic_2);
        topicCard3 = findViewById(R.id.topic_3);
        topicCard4 = findViewById(R.id.topic_4);
        topicCard5 = findViewById(R.id.topic_5);
        topicCard6 = findViewById(R.id.topic_6);
        topicCard7 = findViewById(R.id.topic_7);
        topicCard8 = findViewById(R.id.topic_8);
        topicCard9 = findViewById(R.id.topic_9);
        topicCard10 = findViewById(R.id.topic_10);
        topicCard11 = findViewById(R.id.topic_11);
        topicCard12 = findViewById(R.id.topic_12);
        topicCard13 = findViewById(R.id.topic_13);
        topicCard14 = findViewById(R.id.topic_14);
        topicCard15 = findViewById(R.id.topic_15);
        topicCard16 = findViewById(R.id.topic_16);
        topicCard17 = findViewById(R.id.topic_17);


        moreButton = findViewById(R.id.btnMore1);
        moreAppsCard = findViewById(R.id.moreApps);


        //UPGRADE =============================================================================



        SharedPreferences settings = getSharedPreferences("Upgrade", 0);
        // With no saved value the default false applies, so ads stay on until something stores
        // true under UpgradeStatus.
        boolean status = settings.getBoolean("UpgradeStatus", false);


        if (status == false){


// INTERNET CHECKING ===============================================
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Either a connected Wi-Fi or a connected mobile network is enough; && binds tighter
            // than ||.
            boolean isConnected = wifi != null && wifi.isConnected() || mobileNetwork != null && mobileNetwork.isConnected();

            // The dialog only informs: execution continues, and the banners below are still
            // created and asked to load.
            if (isConnected == false) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("No Internet Connection")
                        .setCancelable(false)
                        .setPositiveButton("Exit", new ContentExitListener(this))
                        .setNegativeButton("Cancel", new ContentCancelListener(this));
                AlertDialog alert = builder.create();
                alert.show();
            }

            // INTERNET CHECKING COMPLETED ===============================================



            topBannerAd = new AdView(this, "YOUR_TOP_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            bodyBannerAd = new AdView(this, "YOUR_BODY_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            mediumBannerAd = new AdView(this, "YOUR_MEDIUM_RECTANGLE_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);




// Find the Banner Ad containers
            LinearLayout adContainerTop = findViewById(R.id.banner_containerTop);
            LinearLayout adContainerBody = findViewById(R.id.banner_containerBody);
            LinearLayout adContainerMedium = findViewById(R.id.container_medium);

// Add the Banner ads to their containers
            adContainerTop.addView(topBannerAd);
            adContainerBody.addView(bodyBannerAd);
            adContainerMedium.addView(mediumBannerAd);
// Request the Banner ads

            topBannerAd.loadAd();
            bodyBannerAd.loadAd();
            mediumBannerAd.loadAd();

        }

        // The button and moreAppsCard do the same thing, starting AppList, and neither one counts
        // toward the ad counter.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start a new intent when the button is clicked
                Intent intent = new Intent(Content.this, AppList.class);
                startActivity(intent);
            }
        });

        moreAppsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start a new intent when the card is clicked
                Intent intent = new Intent(Content.this, AppList.class);
                startActivity(intent);
            }
        });


        // Click listeners for each topic card
        topicCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("topic_1.pdf");
                countClickAndShowAd();
            }
        });

        topicCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("topic_2.pdf");
                countClickAndShowAd();
            }
        });

        topicCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("topic_3.pdf");
                countClickAndShowAd();
            }
        });

        topicCard4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("topic_4.pdf");
                countClickAndShowAd();
            }
        });

        topicCard5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("topic_5.pdf");
                countClickAndShowAd();
            }
        });

        topicCard6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("topic_6.pdf");
                countClickAndShowAd();
            }
        });

        topicCard7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("topic_7.pdf");
                countClickAndShowAd();
            }
        });

        topicCard8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("topic_8.pdf");
                countClickAndShowAd();
            }
        });

        topicCard9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("topic_9.pdf");
                countClickAndShowAd();
            }
        });

        topicCard10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("topic_10.pdf");
                countClickAndShowAd();
            }
        });

        topicCard11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("topic_11.pdf");
                countClickAndShowAd();
            }
        });

        topicCard12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("topic_12.pdf");
                countClickAndShowAd();
            }
        });

        topicCard13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("topic_13.pdf");
                countClickAndShowAd();
            }
        });

        topicCard14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("topic_14.pdf");
                countClickAndShowAd();
            }
        });

        topicCard15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("topic_15.pdf");
                countClickAndShowAd();
            }
        });

        topicCard16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("topic_16.pdf");
                countClickAndShowAd();
            }
        });

        topicCard17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic("topic_17.pdf");
                countClickAndShowAd();
            }
        });

    }

    /**
     * Destroys the Banner ads before the activity itself is destroyed.
     */
    @Override
    public void onDestroy() {
        if (topBannerAd != null) {
            topBannerAd.destroy();
        }
        if (bodyBannerAd != null) {
            bodyBannerAd.destroy();
        }
        if (mediumBannerAd != null) {
            mediumBannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * The file name travels as the File extra, and Viewer is started on every call whatever the ad
     * state.
     */
    public void openTopic(String fileName) {
        // Open PDF file using the file name
        Intent intent = new Intent(this, Viewer.class);
        intent.putExtra("File", fileName);
        startActivity(intent);
    }

    public void countClickAndShowAd() {
        // Acquire the number of clicks. Started with 0.
        SharedPreferences sharedPreferences = getSharedPreferences("AD", MODE_PRIVATE);
        // Worked example: the stored value goes 0 to 1 on the first tap and 1 to 2 on the second.
        // The third tap sees 2, writes 0 and tries to load, so loads are tried on taps 3, 6, 9 and
        // so on. The count lives in preferences, so it carries over across restarts.
        int clickCount = sharedPreferences.getInt("click", 0);

        if (clickCount == 2) {

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("click", 0);
            // commit writes synchronously, so the reset is saved before the load is requested.
            editor.commit();

            // Check if the application is upgraded or not
            SharedPreferences settings = getSharedPreferences("Upgrade", 0);
            // Upgrade is checked only after counting, so an upgraded app still cycles the counter
            // but never loads an ad.
            boolean status = settings.getBoolean("UpgradeStatus", false);

            if (!status) {
                // Load the UnityAds


                if (UnityAds.isInitialized()) {
                    // If the SDK is not initialized, the load is skipped without a log and this
                    // trigger passes with no ad, because the counter was already reset.
                    UnityAds.load(interstitialPlacementId, loadListener);
                }
            }
        } else {
            clickCount++;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("click", clickCount);
            editor.commit();
        }
    }


    /**
     * Both initialization callbacks are empty, so setup success or failure has no effect here;
     * countClickAndShowAd relies on UnityAds.isInitialized instead.
     */
    @Override
    public void onInitializationComplete() {

    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

    }
}
