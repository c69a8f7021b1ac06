/*
 * Opens the music list from home before each test and checks the rows, the song screen's playing
 * and its lyrics sheet. play registers media for one address at a time with Robolectric's
 * ShadowMediaPlayer; a song tapped without it fails, which failingSourceShowsTheMessage relies on.
 * The last test steps the main looper by hand to close the sheet between its scheduled steps.
 */
package id.mivozo.morissetteamonmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import id.mivozo.morissetteamonmusic.musics.LyricsBottomSheetFragment;
import id.mivozo.morissetteamonmusic.musics.MusicDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    private Activity musics;

    @Before
    public void openMusicsFromHome() throws Exception {
        musics = Device.tap(Device.launch().get(), R.id.recyclerView, 0);
    }

    /** Taps the song at position, whose address (and no other) the host's media can play. */
    static Activity play(Activity musics, int position) throws Exception {
        // Positions count from 0 and file numbers from 1: position 2 gives .../3.mp3.
        String url = "https://example.com/music/" + (position + 1) + ".mp3";
        // MediaInfo of 180000 ms length and 0 ms preparation delay, so preparation completes on
        // the next idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        return Device.tap(musics, R.id.contentRecyclerView, position);
    }

    @Test
    public void listsNumberedTitles() {
        assertEquals(Arrays.asList("1. First Song", "2. Second Song", "3. Third Song"),
                Device.texts(musics, R.id.contentRecyclerView));
    }

    @Test
    public void rowOpensItsSongWithTitleAddressAndNumber() throws Exception {
        Activity detail = play(musics, 2);
        assertTrue(detail instanceof MusicDetailActivity);
        assertEquals("Third Song", Device.title(detail));
        // The intent carries the number counted from 1, 3 for position 2.
        assertEquals(3, detail.getIntent().getIntExtra("ARG_POSITION", 0));
        assertEquals("Pause", ((Button) detail.findViewById(R.id.buttonPlay)).getText().toString());
    }

    @Test
    public void playsOnceReadyAndTheButtonPausesAndResumes() throws Exception {
        Button button = play(musics, 0).findViewById(R.id.buttonPlay);
        // Already enabled and reading Pause: the prepared callback ran during the idle that Device
        // did.
        assertTrue(button.isEnabled());
        assertEquals("Pause", button.getText().toString());
        button.performClick();
        assertEquals("Play", button.getText().toString());
        button.performClick();
        assertEquals("Pause", button.getText().toString());
    }

    @Test
    public void failingSourceShowsTheMessage() throws Exception {
        // No media was registered for this song, so it cannot load.
        Activity detail = Device.tap(musics, R.id.contentRecyclerView, 1);
        assertEquals("This song cannot be played", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.findViewById(R.id.buttonPlay).isEnabled());
    }

    @Test
    public void lyricsOpensTheSheetWithTheSongsPage() throws Exception {
        AppCompatActivity detail = (AppCompatActivity) play(musics, 2);
        detail.findViewById(R.id.buttonLyrics).performClick();
        Device.idle();
        Fragment sheet = detail.getSupportFragmentManager().getFragments().get(0);
        assertTrue(sheet instanceof LyricsBottomSheetFragment);
        assertEquals("file:///android_asset/lyrics_3.html",
                shadowOf((WebView) sheet.getView().findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The sheet's ads come one second after it opens, and a load answers some time later. */
    @Test
    public void closingTheSheetBeforeItsAdsComeLeavesTheSong() throws Exception {
        AppCompatActivity detail = (AppCompatActivity) play(musics, 2);
        detail.findViewById(R.id.buttonLyrics).performClick();
        Device.idle();
        ((DialogFragment) detail.getSupportFragmentManager().getFragments().get(0)).dismiss();
        detail.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // This opening reaches the interstitial's turn, and the sheet closes before the ad loads.
        detail.getSharedPreferences("PrefLog", 0).edit().putInt("cekIklan", 2).commit();
        int shown = ShadowLog.getLogsForTag("InterstitialAd").size();
        detail.findViewById(R.id.buttonLyrics).performClick();
        Device.idle();
        // runOneTask runs the next scheduled task, the sheet's delayed ad start; the load's answer
        // is still pending when the sheet closes.
        shadowOf(Looper.getMainLooper()).runOneTask();
        ((DialogFragment) detail.getSupportFragmentManager().getFragments().get(0)).dismiss();
        detail.getSupportFragmentManager().executePendingTransactions();
        Device.idle();
        // No interstitial was logged, yet the opening was counted: 2 became 3.
        assertEquals(shown, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals(3, detail.getSharedPreferences("PrefLog", 0).getInt("cekIklan", 0));
    }
}
