/*
 * Stand-in for Google Mobile Ads, which the registry does not serve; no ad service is rebuilt.
 * Only the members that the app calls.
 */
package com.google.android.gms.ads;

/** What a full-screen ad's load answers: the loaded ad, or the error. */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
