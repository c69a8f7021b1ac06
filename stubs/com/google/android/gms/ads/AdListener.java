/*
 * Stand-in for Google Mobile Ads, which the registry does not serve; no ad service is rebuilt.
 * Only the members that the app calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
