/*
 * Drives one MediaPlayer for the song whose address arrives in the intent: onCreate wires the
 * buttons, then prepares the player asynchronously, and the prepared callback enables the play
 * button and starts playback at once. The button then toggles between pause and play, with play()
 * keeping the label in step with the player. A rejected source and a later player error both end
 * in the same short toast. The player lives from onCreate to onDestroy, where it is released.
 */
package id.mivozo.morissetteamonmusic.musics;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;

import id.mivozo.morissetteamonmusic.BaseActivity;
import id.mivozo.morissetteamonmusic.R;

/**
 * Plays one song from its address, with a play/pause button and a button that opens its lyrics in
 * a bottom sheet.
 */
public class MusicDetailActivity extends BaseActivity {

    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_URL = "ARG_URL";
    private static final String ARG_POSITION = "ARG_POSITION";
    private static final String ARG_FROM_LYRICS = "ARG_FROM_LYRICS";
    private static final String ARG_LOAD_INTERSTITIAL = "ARG_LOAD_INTERSTITIAL";

    /**
     * Created in onCreate before any callback can fire and released in onDestroy; the click
     * handler and play() assume it exists.
     */
    private MediaPlayer mediaPlayer;
    private Button buttonPlay;

    /**
     * position is the song's number from 1, the suffix of its lyrics_<position>.html. With
     * isFromLyrics the lyric page is the screen beneath, so the lyrics button is hidden.
     */
    public static void start(Context context, String title, String url, int position,
                             boolean isFromLyrics, boolean isLoadInterstitial) {
        Intent starter = new Intent(context, MusicDetailActivity.class);
        starter.putExtra(ARG_TITLE, title);
        starter.putExtra(ARG_URL, url);
        starter.putExtra(ARG_POSITION, position);
        starter.putExtra(ARG_FROM_LYRICS, isFromLyrics);
        starter.putExtra(ARG_LOAD_INTERSTITIAL, isLoadInterstitial);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_detail);

        Intent intent = getIntent();
        // Falls back to 1, the first song's lyrics, when the extra is absent.
        int position = intent.getIntExtra(ARG_POSITION, 1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(intent.getStringExtra(ARG_TITLE));
        }

        Button buttonLyrics = findViewById(R.id.buttonLyrics);
        buttonLyrics.setVisibility(intent.getBooleanExtra(ARG_FROM_LYRICS, false) ? View.GONE : View.VISIBLE);
        // The lambda captures position, so the sheet shows the lyrics of the song this screen was
        // started with, e.g. position 3 gives lyrics_3.html.
        buttonLyrics.setOnClickListener(v -> LyricsBottomSheetFragment.newInstance(position)
                .show(getSupportFragmentManager(), "lyrics"));

        // The button stays disabled until the player is prepared.
        buttonPlay = findViewById(R.id.buttonPlay);
        buttonPlay.setOnClickListener(v -> {
            // isPlaying is false both when paused and before the first start, so either way a
            // click starts playback.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                buttonPlay.setText(R.string.action_play);
            } else {
                play();
            }
        });

        mediaPlayer = new MediaPlayer();
        // Playback begins without a tap as soon as preparation ends; MusicTest sees the label
        // already read Pause.
        mediaPlayer.setOnPreparedListener(mp -> {
            buttonPlay.setEnabled(true);
            play();
        });
        // Returning true marks the error handled, so MediaPlayer does not go on to call an
        // OnCompletionListener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            showError();
            return true;
        });
        try {
            mediaPlayer.setDataSource(intent.getStringExtra(ARG_URL));
            // prepareAsync returns at once; the result arrives later through the prepared or the
            // error listener.
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            // A source that setDataSource rejects gets the same toast; prepare is never called, so
            // the button stays disabled.
            showError();
        }

        loadStickyBottomAds(findViewById(R.id.container_banner));
        if (intent.getBooleanExtra(ARG_LOAD_INTERSTITIAL, false)) {
            loadInterstitialAds();
        }
    }

    /**
     * Shared by the prepared callback and the button, so the label reads Pause whenever start has
     * been called.
     */
    private void play() {
        mediaPlayer.start();
        buttonPlay.setText(R.string.action_pause);
    }

    private void showError() {
        Toast.makeText(this, R.string.music_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The player is released before super.onDestroy and must not be used after this.
        mediaPlayer.release();
        super.onDestroy();
    }
}
