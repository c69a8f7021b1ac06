/*
 * Test helper standing in for the device: launch registers the manifest's content providers and
 * opens the launcher activity, open builds any screen from its intent and runs it to resumed, and
 * follow, tap and row chain these so a test walks from screen to screen. After each opening it
 * drains the main looper, so posted work has run before the test asserts. title and texts read
 * what a screen shows.
 */
package id.mivozo.morissetteamonmusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the device for the start and the tests: installs the manifest's providers, launches the
 * MAIN/LAUNCHER activity, and opens each screen that the app asks for.
 */
public final class Device {

    private Device() {
    }

    public static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        // Providers are set up before the activity, as a device starts them before any activity of
        // the app.
        for (ProviderInfo provider : packageManager.getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(
                    Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The first activity that answers MAIN/LAUNCHER in this package is taken; the list must
        // not be empty.
        String main = packageManager.queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        // setClassName fills in the component that open reads to find the class.
        return open(launcher.setClassName(app, main));
    }

    /** Opens the screen that the given one started last. */
    public static Activity follow(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started screen is followed
        // once; a peek beforehand leaves it in place.
        return open(shadowOf(from).getNextStartedActivity()).get();
    }

    public static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, post-create, resume and becoming
        // visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    /** Lets the main thread answer what was posted to it, ad loads among them. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title that the screen's toolbar shows. */
    public static CharSequence title(Activity screen) {
        return ((AppCompatActivity) screen).getSupportActionBar().getTitle();
    }

    /** The row at position of the screen's list listId. */
    public static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // Only rows that are laid out have a view holder; any other position gives null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps that row and opens the screen that it starts. */
    public static Activity tap(Activity screen, int listId, int position) throws Exception {
        row(screen, listId, position).performClick();
        return follow(screen);
    }

    /** The texts of all the rows of the list. */
    public static List<String> texts(Activity screen, int listId) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = screen.findViewById(listId);
        // Every row must be laid out and be a TextView itself.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(screen, listId, i)).getText().toString());
        }
        return texts;
    }
}
