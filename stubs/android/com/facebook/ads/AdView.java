/*
 * Stand-in for the Audience Network ad SDK (not rebuilt): no ad network is reached. A banner is a
 * View as tall as its AdSize that shows a plain grey placeholder once loadAd is called.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    public final AdSize adSize;

    /** No ad network is reached, so the placement id is not used. */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
    }

    public void loadAd() {
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Does nothing in this stub, while the SDK's destroy releases the ad's resources.
     */
    public void destroy() {
    }
}
