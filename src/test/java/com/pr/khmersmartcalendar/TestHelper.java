package com.pr.khmersmartcalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper while the app's background work (database, network) finishes.
 */
public final class TestHelper {

    /**
     * Only static helpers.
     */
    private TestHelper() {
    }

    /**
     * A new start of the app: the database and weather caches that a test before left in static
     * fields are dropped, and the manifest's lifecycle-process initializer is installed, as Android
     * installs the manifest's providers when the app starts.
     */
    public static void freshStart() {
        try {
            for (Class<?> type : new Class<?>[]{com.pr.khmersmartcalendar.database.AppDatabase.class,
                    com.pr.khmersmartcalendar.helper.WeatherDataHelper.class}) {
                // Each class must keep its single instance in a static field named exactly
                // "instance"; a missing field ends the test with a RuntimeException.
                java.lang.reflect.Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
    }

    /**
     * The condition never holds, so this always runs the full 600 ms and returns false.
     */
    public static void settle() {
        waitFor(() -> false, 600);
    }

    /**
     * Runs the main looper until the condition holds, for up to 8 seconds.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 8000);
    }

    /**
     * Each round idles the main looper 20 ms of looper time, then sleeps 20 ms of real time so
     * background threads can post their results. The deadline is in real time, so 8000 ms allows
     * at most 400 rounds.
     */
    private static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last full idle catches a result posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /**
     * All texts shown under the view, one a line.
     */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE hides its whole subtree; empty TextViews add no line.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Goes to a month with the month view's date picker.
     */
    public static void pickMonth(Activity activity, int year, int month0) {
        shadowOf(activity).clickMenuItem(com.pr.khmersmartcalendar.R.id.menu_date_picker);
        android.app.AlertDialog picker = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's custom view must hold one group whose first two children are the year and
        // month pickers.
        ViewGroup spinners = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((android.widget.NumberPicker) spinners.getChildAt(0)).setValue(year);
        ((android.widget.NumberPicker) spinners.getChildAt(1)).setValue(month0);
        picker.getButton(android.app.Dialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * The text views under the view that show the text.
     */
    public static java.util.List<View> find(View view, String text) {
        // Unlike texts, this also returns views that are not visible.
        java.util.List<View> found = new java.util.ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), text));
            }
        }
        return found;
    }

    /**
     * Starts the activity that the given one asked for, as Android would.
     */
    public static <T extends Activity> ActivityController<T> startNext(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started activity can be
        // taken only once. An intent with no component fails here with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, was " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }
}
