/* Stand-in for the Audience Network ad SDK (not rebuilt): banner sizes, by height in dp. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50), RECTANGLE_HEIGHT_250(250);

    public final int height;

    AdSize(int height) {
        this.height = height;
    }
}
