/*
 * Bottom sheet that shows one lyric page in a WebView and carries two ads: a banner sized to the
 * screen width and an interstitial gated by a counter. The lyric index arrives through the
 * arguments set in newInstance and becomes the page address through Utils.getLyricFileName.
 * onStart waits one second on a Handler before loading both ads, and onDestroy drops pending posts
 * and destroys the banner. The interstitial counter lives in shared preferences, so it keeps
 * counting across sheets and app restarts.
 */
package id.mivozo.morissetteamonmusic.musics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import id.mivozo.morissetteamonmusic.R;
import id.mivozo.morissetteamonmusic.utility.Utils;

import java.util.Objects;

public class LyricsBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String ARG_POSITION = "ARG_POSITION";
    /**
     * Stays 0 if the fragment has no arguments.
     */
    private int position = 0;

    /**
     * Read from and written to preferences on each interstitial load; xCount is the threshold from
     * R.integer.xcount. The load callback reads both fields later, when the ad arrives.
     */
    int interstitialCounter, xCount;
    private Handler handler;
    private FrameLayout containerBanner;
    private AdView bannerAd;
    /**
     * Built once in onCreate and reused for both the banner and the interstitial requests.
     */
    private AdRequest adRequest;

    public LyricsBottomSheetFragment() {
        // Required empty public constructor
    }

    /**
     * Passing the position through the arguments bundle lets it survive the system recreating the
     * fragment with the empty constructor.
     */
    public static LyricsBottomSheetFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        LyricsBottomSheetFragment fragment = new LyricsBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
        }

        MobileAds.initialize(getActivity());
        adRequest = new AdRequest.Builder().build();

        // Created in onCreate on the main thread, so the delayed ad loads posted in onStart also
        // run there.
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_bottom_sheet, container, false);

        WebView webView = rootView.findViewById(R.id.webView);
        webView.loadUrl(Utils.getLyricFileName(position));

        containerBanner = rootView.findViewById(R.id.container_banner);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each onStart posts again, so a sheet restarted after being stopped reloads both ads;
        // onDestroy removes a post that has not yet run, where requireNonNull on a missing
        // activity would throw.
        handler.postDelayed(() -> {
            loadInterstitialAds();
            loadStickyBottomAds(containerBanner);
        }, 1000);
    }

    /**
     * Destroys any earlier banner before making a new one, so repeated onStart calls leave one
     * live AdView; the container shows only once an ad loads and is hidden on failure.
     */
    protected void loadStickyBottomAds(FrameLayout adContainer) {

        Context context = Objects.requireNonNull(getActivity());
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd = new AdView(context);
        bannerAd.setAdUnitId(getString(R.string.banner_unit_id));
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first removes an older banner view, since the container should hold
                // just the current one.
                adContainer.removeAllViews();
                adContainer.addView(bannerAd);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                adContainer.setVisibility(View.GONE);
            }
        });
        AdSize adSize = getAdSize();
        bannerAd.setAdSize(adSize);
        // Request a generic ad from the Google Mobile Ads SDK.
        bannerAd.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive size: 1080 px at density 2.625
     * gives 411.43, truncated to 411 dp.
     */
    private AdSize getAdSize() {
        Activity activity = Objects.requireNonNull(getActivity());
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        int adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }

    /**
     * With xcount 3 the stored counter runs 1, 2, 3, then resets to 0, so the ad is shown on calls
     * 3, 7, 11 and so on, once every xCount + 1 openings; the reset call leaves the field at 0 and
     * shows nothing.
     */
    protected void loadInterstitialAds() {

        if (getActivity() != null) {
            // Reader and editor both point at the same PrefLog file, so the value read here is the
            // one the editor overwrites.
            SharedPreferences prefs = getActivity().getApplicationContext().getSharedPreferences("PrefLog", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("PrefLog", Context.MODE_PRIVATE).edit();

            // Read
            interstitialCounter = prefs.getInt("cekIklan", 0);
            xCount = getResources().getInteger(R.integer.xcount);

            if (interstitialCounter >= xCount) {
                interstitialCounter = 0;
                editor.putInt("cekIklan", 0);
            } else {
                interstitialCounter += 1;
                editor.putInt("cekIklan", interstitialCounter);
            }
            // Write
            editor.apply();



            InterstitialAd.load(
                    Objects.requireNonNull(getContext()),
                    getString(R.string.interstitial_unit_id),
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);

                            // Checks the fields as they stand when loading ends, and skips showing
                            // if the fragment has lost its activity meanwhile.
                            if (interstitialCounter >= xCount && getActivity() != null) {
                                interstitialAd.show(getActivity());
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                        }
                    }
            );
        }
    }

    @Override
    public void onPause() {
        if (bannerAd != null) {
            // Pauses the banner before super so it stops refreshing while the sheet is not in
            // front; onResume undoes this.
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
        // A null token removes every pending post from this handler, including the delayed ad
        // load.
        handler.removeCallbacksAndMessages(null);
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}
