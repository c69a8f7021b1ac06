/*
 * Screen that shows one lyric page in a WebView, with the title and URL passed as intent extras by
 * start. onCreate reads the extras, fills the toolbar, loads the URL, then adds the banner and,
 * when asked, an interstitial. The play menu action opens the matching music screen using the same
 * list position.
 */
package id.mivozo.morissetteamonmusic.lyrics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import id.mivozo.morissetteamonmusic.BaseActivity;
import id.mivozo.morissetteamonmusic.R;
import id.mivozo.morissetteamonmusic.musics.MusicDetailActivity;

public class LyricsDetailActivity extends BaseActivity {

	/**
	 * Extra keys written by start and read back in onCreate.
	 */
	public static final String ARG_POSITION = "ARG_POSITION";
	public static final String ARG_TITLE = "ARG_TITLE";
	public static final String ARG_URL = "ARG_URL";
	public static final String ARG_LOAD_INTERSTITIAL = "ARG_LOAD_INTERSTITIAL";

	private WebView webView;
	/**
	 * 0-based index into the lyrics and music URL arrays; it defaults to 0 when the extra is
	 * missing.
	 */
	private int position;

	public static void start(Context context, String title, String url, int position,
			boolean isLoadInterstitial) {

		Intent intent = new Intent(context, LyricsDetailActivity.class);
		intent.putExtra(ARG_TITLE, title);
		intent.putExtra(ARG_URL, url);
		intent.putExtra(ARG_POSITION, position);
		intent.putExtra(ARG_LOAD_INTERSTITIAL, isLoadInterstitial);
		context.startActivity(intent);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_detail);

		Toolbar toolbar = findViewById(R.id.toolbar);
		position = getIntent().getIntExtra(ARG_POSITION, 0);
		String title = getIntent().getStringExtra(ARG_TITLE);
		String url = getIntent().getStringExtra(ARG_URL);
		boolean loadInterstitials = getIntent().getBooleanExtra(ARG_LOAD_INTERSTITIAL, false);

		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(title);
		}

		// A null or empty URL closes the screen before the WebView or any ads are set up.
		if (TextUtils.isEmpty(url)) {
			finish();
			return;
		}

		webView = findViewById(R.id.webView);
		initWebView();

		webView.loadUrl(url);
		loadStickyBottomAds(findViewById(R.id.container_banner));

		if (loadInterstitials) {
			loadInterstitialAds();
		}
	}

	private void initWebView() {
		// Drops any cached content and history before the page is loaded.
		webView.clearCache(true);
		webView.clearHistory();
		webView.setHorizontalScrollBarEnabled(false);
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_lyrics_detail, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		// Finishing does not return early; the call still falls through to super.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		if (item.getItemId() == R.id.action_play) {
			// Both arrays are indexed by the same position, so they must share one order and hold
			// at least position + 1 entries. The music screen gets the 1-based number.
			String[] list = getResources().getStringArray(R.array.string_array_lyrics);
			String[] urls = getResources().getStringArray(R.array.string_array_url_music);
			MusicDetailActivity.start(this, list[position], urls[position], position + 1, true,
					true);
		}
		return super.onOptionsItemSelected(item);
	}

}
