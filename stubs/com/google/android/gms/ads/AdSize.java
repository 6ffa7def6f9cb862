// Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad server.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int widthDp;
    private final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    // An anchored banner: the given width, 50 dp high.
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // Always 50 dp high here, while the SDK's adaptive banner picks its height from the
        // device's screen.
        return new AdSize(widthDp, 50);
    }

    public int getWidthInPixels(Context context) {
        return (int) (widthDp * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return (int) (heightDp * context.getResources().getDisplayMetrics().density);
    }
}
