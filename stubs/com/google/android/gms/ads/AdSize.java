/*
 * Stand-in for Google Mobile Ads, which the registry does not serve; no ad service is rebuilt.
 * Only the members that the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private static final int BANNER_HEIGHT_DP = 50;

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is fixed at 50 dp here, while the library works out the adaptive height from
        // the device and the width.
        return new AdSize(width, BANNER_HEIGHT_DP);
    }
}
