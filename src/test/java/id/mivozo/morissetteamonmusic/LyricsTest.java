/*
 * Opens the lyrics list from home before each test and checks its rows, the detail page of a
 * title, the more row, the play action and how the screens finish.
 */
package id.mivozo.morissetteamonmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import id.mivozo.morissetteamonmusic.browser.BrowserActivity;
import id.mivozo.morissetteamonmusic.lyrics.LyricsDetailActivity;
import id.mivozo.morissetteamonmusic.musics.MusicDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class LyricsTest {

    private Activity lyrics;

    @Before
    public void openLyricsFromHome() throws Exception {
        lyrics = Device.tap(Device.launch().get(), R.id.recyclerView, 1);
    }

    private Activity open(int position) throws Exception {
        return Device.tap(lyrics, R.id.contentRecyclerView, position);
    }

    @Test
    public void listsNumberedTitlesThenTheMoreRow() {
        // The fixed row comes after the titles, at position 3.
        assertEquals(Arrays.asList("1. First Song", "2. Second Song", "3. Third Song", "More lyrics"),
                Device.texts(lyrics, R.id.contentRecyclerView));
    }

    @Test
    public void titleOpensItsLyricsPage() throws Exception {
        Activity detail = open(1);
        assertTrue(detail instanceof LyricsDetailActivity);
        // Position 1 is the second song; its page is lyrics_2.html, numbered from 1.
        HomeTest.assertPage(detail, "Second Song", "file:///android_asset/lyrics_2.html");
        for (int n = 1; n <= 3; n++) {
            // All three pages must exist as assets; open throws for a missing one.
            detail.getAssets().open("lyrics_" + n + ".html").close();
        }
    }

    @Test
    public void moreRowOpensTheBrowser() throws Exception {
        Activity more = open(3);
        assertEquals(BrowserActivity.class, more.getClass());
        HomeTest.assertPage(more, "More Lyrics", "https://example.com/lyrics");
    }

    @Test
    public void playOpensTheSameSong() throws Exception {
        Activity detail = open(1);
        ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_play, 0);
        // peek leaves the intent queued, so follow can still open it.
        Intent play = shadowOf(detail).peekNextStartedActivity();
        assertEquals("https://example.com/music/2.mp3", play.getStringExtra("ARG_URL"));
        // The number is passed on counted from 1, matching the page.
        assertEquals(2, play.getIntExtra("ARG_POSITION", 0));
        Activity music = Device.follow(detail);
        assertTrue(music instanceof MusicDetailActivity);
        assertEquals("Second Song", Device.title(music));
        // The lyric page is the screen beneath, so the music screen offers no lyrics button.
        assertEquals(View.GONE, music.findViewById(R.id.buttonLyrics).getVisibility());
    }

    @Test
    public void detailWithoutAddressFinishesAndUpFinishesBothScreens() throws Exception {
        // An intent with no address: the screen finishes as soon as it is created.
        Activity noAddress = Device.open(new Intent(lyrics, LyricsDetailActivity.class)).get();
        assertTrue(noAddress.isFinishing());

        Activity detail = open(0);
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
        // Up on the list finishes it too.
        shadowOf(lyrics).clickMenuItem(android.R.id.home);
        assertTrue(lyrics.isFinishing());
    }
}
