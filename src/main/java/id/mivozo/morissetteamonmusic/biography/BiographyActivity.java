/*
 * Same browser screen, but the subclass's start passes its own class and false, so opening the
 * biography never loads an interstitial.
 */
package id.mivozo.morissetteamonmusic.biography;

import android.content.Context;

import id.mivozo.morissetteamonmusic.browser.BrowserActivity;

/**
 * The biography page: the browser screen, started without the interstitial.
 */
public class BiographyActivity extends BrowserActivity {

    public static void start(Context context, String title, String url) {
        start(context, BiographyActivity.class, title, url, false);
    }
}
