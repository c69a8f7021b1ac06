/*
 * Base activity that starts the mobile ads SDK and gives subclasses two helpers: a bottom banner
 * sized to the screen width, and an interstitial shown only on some calls, paced by a counter kept
 * in shared preferences. onCreate builds the single AdRequest that both helpers reuse, so a
 * subclass must call super.onCreate before either helper. The lifecycle overrides pass pause,
 * resume and destroy on to the banner once one exists.
 */
package id.mivozo.morissetteamonmusic;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class BaseActivity extends AppCompatActivity {

    /**
     * Null until loadStickyBottomAds runs, which is why each lifecycle override checks it first.
     */
    private AdView bannerAd;
    /**
     * Set by loadInterstitialAds from preferences and resources, then read again inside the load
     * callback to decide whether to show the ad.
     */
    int interstitialCounter, xCount;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this);
        adRequest = new AdRequest.Builder().build();
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and, in onDestroy, destroyed before the
        // activity is torn down.
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    protected void loadStickyBottomAds(final FrameLayout adContainer) {
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.banner_unit_id));
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing the container first lets a later load add the same AdView again, which
                // would otherwise throw because the view already has a parent.
                adContainer.removeAllViews();
                adContainer.addView(bannerAd);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // The container stays hidden unless an ad actually loads.
                adContainer.setVisibility(View.GONE);
            }
        });

        AdSize adSize = getAdSize();
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width to density-independent units, truncated; e.g. 1080 px at
        // density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    protected void loadInterstitialAds() {

        // Both handles point to the same "PrefLog" file.
        SharedPreferences prefs = this.getApplicationContext().getSharedPreferences("PrefLog", MODE_PRIVATE);
        SharedPreferences.Editor editor = getSharedPreferences("PrefLog", MODE_PRIVATE).edit();
        interstitialCounter = prefs.getInt("cekIklan", 0);
        xCount = this.getResources().getInteger(R.integer.xcount);

        // Each call moves the stored counter one step through 0..xCount, and the ad is shown only
        // on the call that lands on xCount. With xCount 3 the stored values go 1, 2, 3 (shown), 0,
        // 1, so the ad shows once every four calls. The reset branch leaves the counter at 0, so
        // that call shows nothing unless xCount is 0 or less.
        if (interstitialCounter >= xCount) {
            interstitialCounter = 0;
            editor.putInt("cekIklan", interstitialCounter);
        } else {
            interstitialCounter++;
            editor.putInt("cekIklan", interstitialCounter);
        }
        editor.apply();


        InterstitialAd.load(this, getString(R.string.interstitial_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // This reads the field, not a local copy, so it sees the value set above when the
                // load finishes.
                if (interstitialCounter >= xCount) {
                    interstitialAd.show(BaseActivity.this);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }
}
