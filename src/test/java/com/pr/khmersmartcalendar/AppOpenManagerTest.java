/*
 * These tests check when the app-open ad appears. The first test runs the real app: a
 * background-and-return cycle shows the ad loaded at start, and closing it loads another that
 * shows on the next return. The second test builds its own manager with a plain started activity
 * and calls its methods directly. It checks that a second show call while an ad is on screen does
 * nothing, and that dismissing the ad loads a fresh one. ShadowDialog keeps a record of every
 * dialog shown in a test, so both tests count ads by its size.
 */
package com.pr.khmersmartcalendar;

import static com.pr.khmersmartcalendar.TestHelper.settle;
import static com.pr.khmersmartcalendar.TestHelper.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.view.ViewGroup;

import com.pr.khmersmartcalendar.activity.MainActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's own ad manager runs first: a manager made by the other test would also hear the app
 * come to the foreground.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppOpenManagerTest {

    /**
     * Clicks the second child of the first view under the dialog's content frame, the view this
     * test uses as the ad's close control. It then settles the looper, so anything the dismissal
     * posts, such as the next load, has run before the caller checks.
     */
    private static void close(Dialog ad) {
        ViewGroup layout = (ViewGroup) ad.findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) layout.getChildAt(0);
        ((Button) content.getChildAt(1)).performClick();
        settle();
    }

    @Test
    public void adShowsOnceWhenTheAppComesBackAndClosingItLoadsTheNext() {
        TestHelper.freshStart();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // the first start loads an ad; none was there to show
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // Sends the app to the background. The one second of idle time runs whatever the main
        // looper has queued for that span before the app returns.
        app.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.restart().resume();
        settle();
        // Exactly one dialog counts every dialog shown so far in this test: the first start showed
        // none, and this return showed the ad loaded at start.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The decor view's texts begin with the line "Ad", which marks this dialog as the ad and
        // not some other dialog.
        assertTrue(texts(ad.getWindow().getDecorView()).startsWith("Ad\n"));
        close(ad);
        assertFalse(ad.isShowing());

        app.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.restart().resume();
        settle();
        // A second shown dialog proves that closing the first one loaded a new ad, and that the
        // new ad showed on this second return.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        close(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noSecondShowWhileOneIsOnScreenAndANewLoadAfterDismiss() {
        // A manager separate from the app's own. It hears only the calls this test makes, apart
        // from foreground events, which is why the class runs the app test first.
        AppOpenManager manager = new AppOpenManager((MyApplication) RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives the manager a started activity to show the ad on, as the lifecycle callbacks
        // would, before fetching and showing.
        manager.onActivityStarted(activity);
        manager.fetchAd();
        settle();
        assertTrue(manager.isAdAvailable());

        manager.showAdIfAvailable();
        settle();
        // The second call comes while the first ad is still on screen. The count of one on the
        // next line shows it neither stacked a dialog nor replaced the first.
        manager.showAdIfAvailable();
        settle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        close(ShadowDialog.getLatestDialog());
        // An ad is available again straight after the close, so the dismissal must have fetched
        // the next one.
        assertTrue(manager.isAdAvailable());
        manager.showAdIfAvailable();
        settle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        close(ShadowDialog.getLatestDialog());
    }
}
