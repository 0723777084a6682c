/*
 * Displays a PDF named by the intent's "File" extra in a PDFView. For users without the
 * "UpgradeStatus" flag set by the billing flow, it first checks connectivity and adds a banner ad.
 * The ad view exists only in that case, which is why onDestroy checks it for null.
 */
package com.syleza.physicstextbook;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.LinearLayout;

import c.b.c.j;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.github.barteksc.pdfviewer.PDFView;

import textbook.app.dialogs.ViewerCancelListener;
import textbook.app.dialogs.ViewerExitListener;

public class Viewer extends j {
    public PDFView pdfView;

    public String fileName;

    public AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        pdfView = findViewById(R.id.pdfView);
        SharedPreferences sharedPreferences = getSharedPreferences("Upgrade",MODE_PRIVATE);
        boolean upgradeStatus = sharedPreferences.getBoolean("UpgradeStatus",false);
        if (!upgradeStatus) {
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean isConnected = (wifiNetwork != null && wifiNetwork.isConnected()) ||
                    (mobileNetwork != null && mobileNetwork.isConnected());


            // Same check as MainActivity.onResume: a non-cancellable dialog whose buttons go to
            // ViewerExitListener or ViewerCancelListener, while the screen keeps loading behind
            // it.
            if (!isConnected) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("No Internet Connection")
                        .setCancelable(false)
                        .setPositiveButton("Exit", new ViewerExitListener(this))
                        .setNegativeButton("Cancel", new ViewerCancelListener(this));
                AlertDialog alert = builder.create();
                alert.show();
            }
            // Created for non-upgraded users even when offline, and added to banner_viewer before
            // loadAd is called.
            adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

            LinearLayout adContainer = findViewById(R.id.banner_viewer);

            // Add the ad view to your activity layout
            adContainer.addView(adView);

            // Request an ad
            adView.loadAd();


        }
        // A missing extra yields null, which is passed straight into the document source below.
        fileName = getIntent().getStringExtra("File");
        // Every builder field is assigned before a() is invoked as the final step.
        PDFView.b_2 builder = pdfView.new b_2(new d.b.a.a.m.a(fileName), null);
        builder.b = true;
        builder.f = false ;
        builder.c = true;
        builder.e = 0;
        builder.g = false;
        builder.h = "PLACEHOLDER";
        builder.i = new d.b.a.a.l.a(this);
        builder.j = true;
        builder.k = 0;
        builder.l = false;
        builder.m = d.b.a.a.n.a.WIDTH;
        builder.n = false;
        builder.p = true;
        builder.o = false;
        builder.q = false;
        builder.a();

    }
    @Override
    public void onDestroy() {
        // adView stays null for upgraded users, hence the check; it is destroyed before
        // super.onDestroy runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
