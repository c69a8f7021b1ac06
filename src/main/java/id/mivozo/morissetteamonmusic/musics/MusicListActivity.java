/*
 * Lists the titles from the lyrics string array and, on a tap, opens MusicDetailActivity with that
 * title, the URL at the same index of the music URL array, and a one-based track number. start()
 * sets a boolean extra that decides whether onCreate also loads an interstitial through
 * BaseActivity. A banner is always loaded, and the toolbar's up arrow finishes the screen.
 */
package id.mivozo.morissetteamonmusic.musics;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.mivozo.morissetteamonmusic.BaseActivity;
import id.mivozo.morissetteamonmusic.R;
import id.mivozo.morissetteamonmusic.utility.VerticalItemDecoration;

public class MusicListActivity extends BaseActivity {

    /**
     * Extra key; getBooleanExtra falls back to false when the activity is launched without
     * start().
     */
    private static final String ARG_LOAD_INTERSTITIAL = "ARG_LOAD_INTERSTITIAL";

    /**
     * Parallel arrays: index i of the titles pairs with index i of the URLs, so the URL array must
     * be at least as long or a tap on a late row throws ArrayIndexOutOfBoundsException.
     */
    private String[] musicTitleList;
    private String[] musicUrlList;

    public static void start(Context context, boolean isLoadInterstitial) {
        Intent starter = new Intent(context, MusicListActivity.class);
        starter.putExtra(ARG_LOAD_INTERSTITIAL, isLoadInterstitial);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_list);

        boolean isLoadInterstitial = getIntent().getBooleanExtra(ARG_LOAD_INTERSTITIAL, false);

        RecyclerView recyclerView = findViewById(R.id.contentRecyclerView);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Resources resources = getResources();
        musicTitleList = resources.getStringArray(R.array.string_array_lyrics);
        musicUrlList = resources.getStringArray(R.array.string_array_url_music);

        MusicAdapter musicAdapter = new MusicAdapter(musicTitleList);
        // pos + 1 is the same number shown in front of the tapped row by MusicAdapter.
        musicAdapter.setOnItemClickListener(pos -> MusicDetailActivity.start(this, musicTitleList[pos], musicUrlList[pos], pos + 1, false, true));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new VerticalItemDecoration((int) resources.getDimension(R.dimen.normal_margin)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(musicAdapter);

        FrameLayout adContainer = findViewById(R.id.container_banner);
        loadStickyBottomAds(adContainer);

        // The interstitial is loaded only when the launching screen asked for it.
        if (isLoadInterstitial) {
            loadInterstitialAds();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home id comes from the up arrow enabled above; finish returns to the previous
        // screen, and super is still called for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
