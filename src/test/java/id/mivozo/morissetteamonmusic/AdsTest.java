/*
 * Checks the app's ads from the outside: tests drive real screens through Device, read the counter
 * kept under cekIklan in the PrefLog preferences, and count interstitials by the log lines tagged
 * InterstitialAd. Each test starts from a fresh launch, so the counter and the log begin empty.
 */
package id.mivozo.morissetteamonmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private SharedPreferences prefs;

    @Before
    public void prefs() {
        // Same file and mode the app writes to, so the test reads the app's own counter; -1 in the
        // assertions marks a missing key.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PrefLog", 0);
    }

    private static int interstitialsShown() {
        // Each shown interstitial leaves one log entry under this tag, so the entry count is the
        // number shown.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    private static void assertBanner(FrameLayout container) {
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void bannerShowsOnceLoadedAndHidesWhenTheLoadFails() throws Exception {
        Activity home = Device.launch().get();
        assertBanner(home.findViewById(R.id.container_banner));

        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the next screen's banner load fails.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Row 1 of home is Lyrics, a new screen with its own banner container.
        Activity lyrics = Device.tap(home, R.id.recyclerView, 1);
        assertEquals(View.GONE, lyrics.findViewById(R.id.container_banner).getVisibility());
    }

    @Test
    public void interstitialShowsAtEveryXcountthCountedCall() throws Exception {
        Activity home = Device.launch().get();
        // Trace: taps one to three raise the counter to 1, 2, 3, and the third shows the single
        // interstitial; the fourth wraps it to 0 and the fifth brings it to 1, both without
        // another ad.
        int[] counts = {1, 2, 3, 0, 1};
        int[] shown = {0, 0, 1, 1, 1};
        for (int call = 0; call < counts.length; call++) {
            Device.tap(home, R.id.recyclerView, 0);
            assertEquals(counts[call], prefs.getInt("cekIklan", -1));
            assertEquals(shown[call], interstitialsShown());
        }
    }

    @Test
    public void lyricsSheetLoadsItsBannerAndCountsTheInterstitial() throws Exception {
        Activity musics = Device.tap(Device.launch().get(), R.id.recyclerView, 0);
        AppCompatActivity detail = (AppCompatActivity) MusicTest.play(musics, 0);
        // Two counted openings: the music list, then the song detail.
        assertEquals(2, prefs.getInt("cekIklan", -1));

        detail.findViewById(R.id.buttonLyrics).performClick();
        Device.idle();
        // The sheet loads its ads a second after it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment sheet = detail.getSupportFragmentManager().getFragments().get(0);
        assertBanner(sheet.getView().findViewById(R.id.container_banner));
        // The sheet's opening is the third count, the same turn on which the interstitial shows.
        assertEquals(3, prefs.getInt("cekIklan", -1));
        assertEquals(1, interstitialsShown());
    }

    @Test
    public void consentFormIsShownWhileRequiredAndRequestsAreChildDirected() throws Exception {
        // Clearing the request configuration first proves the child-directed tag below is set by
        // the launch itself.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication());
        // Consent starts out required, and the launch ends with it obtained.
        assertEquals(ConsentInformation.ConsentStatus.REQUIRED, consent.getConsentStatus());

        Device.launch();
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent.getConsentStatus());
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE,
                MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment());
    }
}
