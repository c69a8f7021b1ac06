/*
 * Walks one launch through a background and foreground cycle and counts log entries tagged
 * AppOpenAd, expecting none at launch and exactly one on return.
 */
package id.mivozo.morissetteamonmusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * ProcessLifecycleOwner counts the started activities of the whole process, and surefire gives
 * each test class a process of its own: this class launches the app once.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    @Test
    public void returnFromTheBackgroundShowsOneAppOpenAd() throws Exception {
        ActivityController<? extends Activity> home = Device.launch();
        // A rotation recreates the home screen, and only the new one listens to the process.
        home.recreate();
        // One observer means only the recreated home screen is registered with the process
        // lifecycle.
        assertEquals(1, ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount());
        assertEquals(0, ShadowLog.getLogsForTag("AppOpenAd").size());

        // The process is in the background 700 ms after its last activity stops.
        home.pause().stop();
        // One second passes the 700 ms delay, so the process reaches the stopped state before the
        // screen starts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.start().resume();
        Device.idle();
        assertEquals(1, ShadowLog.getLogsForTag("AppOpenAd").size());
    }
}
