/*
 * Builds the home screen: menu labels from a string array are shown in a list, and MainAdapter
 * routes each tap to a handler that opens the browser, lyrics, music, store or biography screen.
 * onCreate also starts the consent flow, tags all later ad requests as child-directed, loads the
 * bottom banner through the inherited helper, and registers a process-wide listener that may show
 * an app-open ad when the app returns to the foreground. The consent steps chain: a successful
 * info update calls loadForm, which shows the form only while consent is REQUIRED and loads it
 * again after each dismissal. Back press is replaced by an exit dialog.
 */
package id.mivozo.morissetteamonmusic.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import id.mivozo.morissetteamonmusic.BaseActivity;
import id.mivozo.morissetteamonmusic.R;
import id.mivozo.morissetteamonmusic.biography.BiographyActivity;
import id.mivozo.morissetteamonmusic.browser.BrowserActivity;
import id.mivozo.morissetteamonmusic.lyrics.LyricsListActivity;
import id.mivozo.morissetteamonmusic.musics.MusicListActivity;
import id.mivozo.morissetteamonmusic.utility.Constant;
import id.mivozo.morissetteamonmusic.utility.Utils;
import id.mivozo.morissetteamonmusic.utility.VerticalItemDecoration;

public class MainActivity extends BaseActivity {

    /**
     * Menu labels in display order; the adapter and the browser click handler both index this same
     * array by adapter position.
     */
    private String[] list;
    /**
     * Cached in onCreate before any row can be tapped; getTitle and getUrl read their comparison
     * strings through it.
     */
    private Resources resources;

    RecyclerView recyclerView;

    /**
     * Assigned before requestConsentInfoUpdate so the success callback and loadForm can read the
     * form availability and status from it.
     */
    private ConsentInformation consentInformation;
    /**
     * Holds the most recently loaded form; showing uses the callback parameter, not this field.
     */
    private ConsentForm consentForm;
    /**
     * Kept so onDestroy removes the same instance it added; otherwise the process lifecycle would
     * keep calling into a destroyed activity.
     */
    private AppLifecycleListener appLifecycleListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this);

        // These settings go into the request parameters below, so they apply to the consent info
        // update made from this screen.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(2)
                .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The update is asynchronous; only its success path can lead to a form, and a failure
        // leaves the screen usable with no form shown.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    // The consent information state was updated.
                    // You are now ready to check if a form is available.
                    if (consentInformation.isConsentFormAvailable()) {
                        loadForm();
                    }
                },
                formError -> {
                    // Errors are ignored.
                });

        // Starts from the current global configuration and changes only the child-directed tag, so
        // other settings survive; it affects requests made after setRequestConfiguration, such as
        // the banner and app-open loads.
        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(
                        RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // This observes the whole process, not this activity. ON_START and ON_STOP fire when the
        // app as a whole enters or leaves the foreground. onDestroy removes it again.
        appLifecycleListener = new AppLifecycleListener(this, this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleListener);

        recyclerView = findViewById(R.id.recyclerView);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        resources = getResources();
        list = resources.getStringArray(R.array.string_array_main);

        MainAdapter mainAdapter = new MainAdapter(list, resources);
        // The tapped label is passed to both getTitle and getUrl so title and address come from
        // the same branch; the trailing true matches the flag given to the lyrics and music
        // screens.
        mainAdapter.setBrowserClickListener(pos -> BrowserActivity.start(this, getTitle(list[pos]), getUrl(list[pos]), true));
        mainAdapter.setLyricsClickListener(pos -> LyricsListActivity.start(this, true));
        mainAdapter.setMusicClickListener(pos -> MusicListActivity.start(this, true));
        // Tries the store app's page for this package first; if no activity handles that scheme,
        // startActivity throws ActivityNotFoundException and the same page opens as a web address
        // instead.
        mainAdapter.setPlaystoreClickListener(pos -> {
            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

            } catch (ActivityNotFoundException anfe) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

            }
        });
        mainAdapter.setStaticHtmlClickListener(pos -> {
            BiographyActivity.start(this, getString(R.string.menu_biography), Utils.getBioAssetName());
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new VerticalItemDecoration((int) resources.getDimension(R.dimen.normal_margin)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mainAdapter);

        FrameLayout adContainer = findViewById(R.id.container_banner);
        // The banner goes into container_banner through the helper inherited from BaseActivity.
        loadStickyBottomAds(adContainer);
    }

    /**
     * Runs after the info update and again each time the shown form is dismissed; because it shows
     * only while the status is REQUIRED, the chain stops once the user has made a choice.
     */
    public void loadForm() {
        // Loads a consent form. Must be called on the main thread.
        UserMessagingPlatform.loadConsentForm(
                this,
                consentForm -> {
                    MainActivity.this.consentForm = consentForm;
                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        consentForm.show(MainActivity.this, formError -> loadForm());
                    }
                },
                formError -> {
                    // Errors are ignored.
                }
        );
    }

    /**
     * Compares the label, ignoring case, with menu_facebook, then menu_twitter; any other label,
     * even one matching neither, falls through to the menu_tumblr title.
     */
    private String getTitle(String selectedItem) {
        String title;
        if (selectedItem.equalsIgnoreCase(resources.getString(R.string.menu_facebook))) {
            title = resources.getString(R.string.menu_facebook);
        } else if (selectedItem.equalsIgnoreCase(resources.getString(R.string.menu_twitter))) {
            title = resources.getString(R.string.menu_twitter);
        } else {
            title = resources.getString(R.string.menu_tumblr);
        }

        return title;
    }

    /**
     * Uses the same branch order as getTitle so a label always gets the address paired with its
     * title; change both methods together.
     */
    private String getUrl(String selectedItem) {
        String url;
        if (selectedItem.equalsIgnoreCase(resources.getString(R.string.menu_facebook))) {
            url = resources.getString(R.string.url_facebook);
        } else if (selectedItem.equalsIgnoreCase(resources.getString(R.string.menu_twitter))) {
            url = resources.getString(R.string.url_twitter);
        } else {
            url = resources.getString(R.string.url_tumblr);
        }

        return url;
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so one of its buttons must close
     * it: Yes finishes this activity, No cancels the dialog, and Rate App opens the store web page
     * without finishing.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);

        alert.setMessage("Do you want to Exit?");
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        alert.setPositiveButton("Yes", (dialog, which) ->
                finish());

        alert.setNegativeButton("No", (dialog, which) -> dialog.cancel());
        alert.setNeutralButton("Rate App", (dialog, which) -> {
                    Intent viewIntent =
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                    startActivity(viewIntent);
                }
        );
        alert.create().show();
    }

    @Override
    public void onDestroy() {
        // Pairs with addObserver in onCreate and runs before super so the listener is gone before
        // the activity is torn down.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(appLifecycleListener);
        super.onDestroy();
    }


    /**
     * Constant.APP_AD_OPEN is a gate shared beyond this class: going to the background sets it,
     * and every foreground start clears it after deciding whether to load an ad.
     */
    public class AppLifecycleListener implements LifecycleObserver {

        private final Context context;
        private final Activity activity;

        public AppLifecycleListener(Context context, Activity activity) {
            this.context = context;
            this.activity = activity;
        }

        /**
         * Loads an app-open ad only while the gate is open, then closes it whatever happened, so a
         * second ON_START with no ON_STOP in between loads nothing.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onMoveToForeground() {
            if (Constant.APP_AD_OPEN) {
                AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        super.onAdLoaded(appOpenAd);
                        // The ad is shown on the activity captured at construction, as soon as
                        // loading finishes.
                        appOpenAd.show(activity);
                    }
                };
                // Requests a portrait ad with the unit id from resources; a load failure only
                // reaches super, so nothing is shown.
                AppOpenAd.load(context, getString(R.string.open_ad_unit_id), new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            }
            Constant.APP_AD_OPEN = false;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onMoveToBackground() {
            Constant.APP_AD_OPEN = true;
        }
    }
}
