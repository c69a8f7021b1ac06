/*
 * Shows one page named by the starting intent: the static start methods pack title, address and
 * interstitial flag into extras under private keys, and onCreate reads them back to set the
 * toolbar title, load the WebView and decide on the interstitial. Subclasses reuse the whole
 * screen by passing their own class to the protected start. The up arrow ends the screen.
 */
package id.mivozo.morissetteamonmusic.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import id.mivozo.morissetteamonmusic.BaseActivity;
import id.mivozo.morissetteamonmusic.R;

/**
 * Shows a page in a WebView under its title. Followed links stay inside the WebView.
 */
public class BrowserActivity extends BaseActivity {

    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_URL = "ARG_URL";
    private static final String ARG_LOAD_INTERSTITIAL = "ARG_LOAD_INTERSTITIAL";

    public static void start(Context context, String title, String url, boolean isLoadInterstitial) {
        start(context, BrowserActivity.class, title, url, isLoadInterstitial);
    }

    /**
     * screen must be this class or a subclass, so the started activity runs this onCreate and
     * finds the extras under the keys it expects; BiographyActivity passes its own class here.
     */
    protected static void start(Context context, Class<? extends BrowserActivity> screen, String title,
                                String url, boolean isLoadInterstitial) {
        Intent starter = new Intent(context, screen);
        starter.putExtra(ARG_TITLE, title);
        starter.putExtra(ARG_URL, url);
        starter.putExtra(ARG_LOAD_INTERSTITIAL, isLoadInterstitial);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra(ARG_TITLE));
        }

        WebView webView = findViewById(R.id.webView);
        // Without a WebViewClient the WebView would hand followed links to another app; the
        // default client keeps them here.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(ARG_URL));

        loadStickyBottomAds(findViewById(R.id.container_banner));
        // An intent without the flag reads false, so it gets no interstitial.
        if (getIntent().getBooleanExtra(ARG_LOAD_INTERSTITIAL, false)) {
            loadInterstitialAds();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Finishing on the up arrow returns to the screen beneath; the item is still passed on to
        // super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
