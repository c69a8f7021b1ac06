/*
 * Exercises the home screen from a fresh launch before every test: its title and seven rows, where
 * each row leads, and the exit dialog on back. Rows are tapped by position, so the order asserted
 * first is the one the other tests rely on.
 */
package id.mivozo.morissetteamonmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import id.mivozo.morissetteamonmusic.biography.BiographyActivity;
import id.mivozo.morissetteamonmusic.browser.BrowserActivity;
import id.mivozo.morissetteamonmusic.lyrics.LyricsListActivity;
import id.mivozo.morissetteamonmusic.musics.MusicListActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static final String STORE_PAGE =
            "https://play.google.com/store/apps/details?id=com.mivozo.morissetteamonmusic";

    private Activity home;

    @Before
    public void launch() throws Exception {
        home = Device.launch().get();
    }

    /**
     * Shared with LyricsTest: checks the toolbar title and the address the WebView was last asked
     * to load.
     */
    static void assertPage(Activity page, String title, String url) {
        assertEquals(title, Device.title(page));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void showsTheSevenRowsUnderItsToolbar() {
        assertEquals("Lyrics and Music", Device.title(home));
        assertEquals(Arrays.asList("Musics", "Lyrics", "Biography", "Facebook", "Twitter", "Tumblr", "More Apps"),
                Device.texts(home, R.id.recyclerView));
    }

    @Test
    public void musicsAndLyricsOpenTheirListsWithTheInterstitial() throws Exception {
        SharedPreferences log = home.getSharedPreferences("PrefLog", 0);
        assertTrue(Device.tap(home, R.id.recyclerView, 0) instanceof MusicListActivity);
        // Each list opening counts once, so two taps give 1, then 2.
        assertEquals(1, log.getInt("cekIklan", 0));
        assertTrue(Device.tap(home, R.id.recyclerView, 1) instanceof LyricsListActivity);
        assertEquals(2, log.getInt("cekIklan", 0));
    }

    @Test
    public void socialRowsOpenTheBrowserWithTheirTitleAndAddress() throws Exception {
        String[][] pages = {{"Facebook", "https://www.facebook.com/"}, {"Twitter", "https://twitter.com/"},
                {"Tumblr", "https://www.tumblr.com/"}};
        for (int i = 0; i < pages.length; i++) {
            // The social rows sit at positions 3 to 5, in the order of pages.
            Activity browser = Device.tap(home, R.id.recyclerView, 3 + i);
            assertEquals(BrowserActivity.class, browser.getClass());
            assertPage(browser, pages[i][0], pages[i][1]);
        }
    }

    @Test
    public void moreAppsOpensTheStoreAppOrElseItsPage() {
        Device.row(home, R.id.recyclerView, 6).performClick();
        // Robolectric starts any intent by default, so the market link is taken first.
        assertEquals(Uri.parse("market://details?id=com.mivozo.morissetteamonmusic"),
                shadowOf(home).getNextStartedActivity().getData());

        // Without a store app the market link is not taken; a browser takes the https page.
        shadowOf(home.getApplication()).checkActivities(true);
        // With checkActivities on, unresolvable intents fail; this browser entry resolves only the
        // https store page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(home.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        Device.row(home, R.id.recyclerView, 6).performClick();
        assertEquals(Uri.parse(STORE_PAGE), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void biographyOpensItsPageUnderItsTitle() throws Exception {
        Activity biography = Device.tap(home, R.id.recyclerView, 2);
        assertTrue(biography instanceof BiographyActivity);
        assertPage(biography, "Biography", "file:///android_asset/biography.html");
        // open throws if the asset is missing, so the loaded address points at a real file.
        biography.getAssets().open("biography.html").close();
    }

    /** Presses back and answers the exit dialog with the given button. */
    private void answerExit(int button) {
        home.onBackPressed();
        // The button is pressed on the latest dialog, so each answer needs its own back press.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        Device.idle();
    }

    @Test
    public void backAsksBeforeExit() {
        // Negative stays, neutral opens the store page, positive finishes; this order keeps home
        // alive until the last answer.
        answerExit(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());

        answerExit(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Uri.parse(STORE_PAGE), shadowOf(home).getNextStartedActivity().getData());

        answerExit(AlertDialog.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }
}
