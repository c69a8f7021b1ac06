/*
 * Screen listing every lyric title from the string array in a RecyclerView, with a trailing row
 * that opens a browser page of more lyrics. Tapping a title opens LyricsDetailActivity with the
 * value Utils.getLyricFileName gives for that 1-based number. Both the detail and browser screens
 * are asked to load an interstitial. Banner and optional interstitial ads come from BaseActivity.
 */
package id.mivozo.morissetteamonmusic.lyrics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.mivozo.morissetteamonmusic.BaseActivity;
import id.mivozo.morissetteamonmusic.R;
import id.mivozo.morissetteamonmusic.browser.BrowserActivity;
import id.mivozo.morissetteamonmusic.utility.Utils;
import id.mivozo.morissetteamonmusic.utility.VerticalItemDecoration;

public class LyricsListActivity extends BaseActivity {

	private String[] list;
	/**
	 * Private key, written by start and read in onCreate; a missing extra means no interstitial.
	 */
	private static final String ARG_LOAD_INTERSTITIAL = "ARG_LOAD_INTERSTITIAL";

	public static void start(Context context, boolean loadInterstitial) {
		Intent intent = new Intent(context, LyricsListActivity.class);
		intent.putExtra(ARG_LOAD_INTERSTITIAL, loadInterstitial);
		context.startActivity(intent);
	}

	RecyclerView recyclerView;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_list);

		boolean loadInterstitial = getIntent().getBooleanExtra(ARG_LOAD_INTERSTITIAL, false);

		recyclerView = findViewById(R.id.contentRecyclerView);
		setSupportActionBar(findViewById(R.id.toolbar));

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		list = getResources().getStringArray(R.array.string_array_lyrics);
		LyricsAdapter adapter = new LyricsAdapter(list);
		adapter.setOnItemClickListener((position) -> {
			// Adapter positions start at 0 and file names at 1; e.g. tapping the first row asks
			// for file 1 but passes position 0.
			String fileName = Utils.getLyricFileName(position + 1);
			LyricsDetailActivity.start(this, list[position], fileName, position, true);
		});

		adapter.setOnLoadMoreClickListener((position) -> {
			BrowserActivity.start(this, getString(R.string.title_more_lyrics),
					getString(R.string.url_more_lyrics), true);
		});

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The dimension is truncated to whole pixels for the spacing between rows.
		recyclerView.addItemDecoration(new VerticalItemDecoration(
				(int) getResources().getDimension(R.dimen.normal_margin)
		));
		// The list length never changes after the adapter is created.
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);
		loadStickyBottomAds(findViewById(R.id.container_banner));

		if (loadInterstitial)
			loadInterstitialAds();
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

}
