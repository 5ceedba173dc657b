/*
 * Places the app's home-screen widgets through Robolectric's AppWidgetManager shadow and checks
 * what each one shows. It covers the dates on AppWidgetOne and its tap into the app, and the
 * weather on AppWidgetMedium and AppWidgetLarge after their configure screens pick a city. It also
 * covers the large widget's week row and event list, and that settings saved for one widget stay
 * apart from another's and are cleared when that widget is removed. Each test first runs
 * TestHelper.freshStart and WeatherServer.startForApp. place checks the manifest registration
 * before it creates a widget, configure runs a widget's configure activity and checks its result,
 * and text reads a TextView from the widget's rendered view.
 */
package com.pr.khmersmartcalendar;

import static com.pr.khmersmartcalendar.TestHelper.settle;
import static com.pr.khmersmartcalendar.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pr.khmersmartcalendar.activity.MainActivity;
import com.pr.khmersmartcalendar.database.NoteEntity;
import com.pr.khmersmartcalendar.lunar_calendar.LunarDayHelper;
import com.pr.khmersmartcalendar.utils.Utils;
import com.pr.khmersmartcalendar.view_model.MainViewModel;
import com.pr.khmersmartcalendar.widget.AppWidgetLarge;
import com.pr.khmersmartcalendar.widget.AppWidgetMedium;
import com.pr.khmersmartcalendar.widget.AppWidgetOne;
import com.pr.khmersmartcalendar.widget.EventsWidgetServiceLarge;
import com.pr.khmersmartcalendar.widgetconfig.WeatherAppWidgetLargeConfigureActivity;
import com.pr.khmersmartcalendar.widgetconfig.WeatherAppWidgetMediumConfigureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.DateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;
import java.util.Locale;

import weatherserver.WeatherServer;

/**
 * Robolectric's AppWidgetManager is the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * The application, which also receives the activity starts fired by widget clicks.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Creates widgets and renders their views; it is set in setUp after freshStart.
     */
    private ShadowAppWidgetManager home;

    @Before
    public void setUp() throws Exception {
        TestHelper.freshStart();
        WeatherServer.startForApp();
        home = shadowOf(AppWidgetManager.getInstance(context));
    }

    /** The manifest registers the provider for widget updates, with its widget description. */
    private int place(Class<?> provider, int layout) {
        // Becomes true only if some update receiver in this package has the provider's class name
        // and carries the widget provider meta-data.
        boolean registered = false;
        for (ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName()), PackageManager.GET_META_DATA)) {
            registered |= receiver.activityInfo.name.equals(provider.getName())
                    && receiver.activityInfo.metaData.containsKey(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        }
        assertTrue(provider.getSimpleName() + " in the manifest", registered);
        // asSubclass throws if the class is not an AppWidgetProvider, and settle lets the
        // provider's background updates reach the view before it is read.
        int id = home.createWidget(provider.asSubclass(android.appwidget.AppWidgetProvider.class), layout);
        settle();
        return id;
    }

    /** The home screen tells the provider that the user removed the widget. */
    private void remove(android.appwidget.AppWidgetProvider provider, int widget) {
        // onReceive is called directly with the widget's id, in place of the system broadcast, so
        // the provider runs its own removal handling.
        provider.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget));
    }

    private String text(int widget, int view) {
        // The id must name a TextView in the widget's current rendered view.
        return ((TextView) home.getViewFor(widget).findViewById(view)).getText().toString();
    }

    private static String weekday(LocalDate day) {
        // The full English name, such as "Monday", which the widgets are expected to show.
        return day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    private void configure(Class<? extends WeatherAppWidgetMediumConfigureActivity> screen, int widget, int city) {
        // city is a position in the configure screen's list. The activity must finish with
        // RESULT_OK and send the same widget id back, which is how a home screen learns that setup
        // succeeded.
        Intent intent = new Intent(context, screen).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget);
        WeatherAppWidgetMediumConfigureActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ((ListView) activity.findViewById(R.id.listComplete_Country)).performItemClick(null, city, city);
        activity.findViewById(R.id.add_button).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(widget, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void smallWidgetShowsTodaysDatesAndOpensTheApp() {
        int widget = place(AppWidgetOne.class, R.layout.app_widget_one);
        assertEquals(weekday(LocalDate.now()), text(widget, R.id.textWeek));
        // The expected date uses the default locale's long format, prefixed with "Equal to ".
        assertEquals("Equal to " + DateFormat.getDateInstance(DateFormat.LONG).format(new Date()), text(widget, R.id.textNormalDate));
        // Expects the lunar day number, waxing or waning, three word groups and a four-digit
        // Buddhist Era year.
        assertTrue(text(widget, R.id.textKhmerDate).matches("\\d+ (Waxing|Waning), [A-Za-z]+, [A-Za-z]+, [A-Za-z ]+, Buddhist Era \\d{4}"));

        home.getViewFor(widget).findViewById(R.id.llWidget).performClick();
        // The start is read from the application's shadow, because the widget's click starts the
        // activity from the app context.
        assertEquals(MainActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mediumWidgetShowsTheWeatherOfItsCityAndRefreshes() throws Exception {
        int widget = place(AppWidgetMedium.class, R.layout.app_widget_medium);
        configure(WeatherAppWidgetMediumConfigureActivity.class, widget, 1);
        assertTrue(waitFor(() -> text(widget, R.id.textLocation).equals("Siem Reap")));
        assertTrue(text(widget, R.id.textTemperature).matches("-?\\d+°"));
        assertEquals(weekday(LocalDate.now()), text(widget, R.id.textWeek));

        // the weather shown is kept in a static field: cleared here, the refresh must fetch it again
        java.lang.reflect.Field location = AppWidgetMedium.class.getDeclaredField("location");
        location.setAccessible(true);
        location.set(null, "NA");
        // The refresh button can restore the city name only by fetching again, and waitFor runs
        // the looper until it does.
        home.getViewFor(widget).findViewById(R.id.btnRefreshMid).performClick();
        assertTrue(waitFor(() -> text(widget, R.id.textLocation).equals("Siem Reap")));
    }

    @Test
    public void largeWidgetShowsTheWeekTheWeatherAndTheWeeksEvents() throws Exception {
        int widget = place(AppWidgetLarge.class, R.layout.app_widget_large);
        // Position 0 is expected to be the first city, which the next wait checks against the
        // label.
        configure(WeatherAppWidgetLargeConfigureActivity.class, widget, 0);
        assertTrue(waitFor(() -> text(widget, R.id.textLocationMid).equals("Phnom Penh")));
        View view = home.getViewFor(widget);

        int[] cells = {R.id.viewWeekContainer1, R.id.viewWeekContainer2, R.id.viewWeekContainer3, R.id.viewWeekContainer4,
                R.id.viewWeekContainer5, R.id.viewWeekContainer6, R.id.viewWeekContainer7};
        int[] seils = {R.id.imgMon, R.id.imgTue, R.id.imgWed, R.id.imgThu, R.id.imgFri, R.id.imgSat, R.id.imgSun};
        // previousOrSame keeps today if it is a Monday. For example, on a Thursday it steps back 3
        // days, and index 3 is today.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        for (int i = 0; i < 7; i++) {
            LocalDate day = monday.plusDays(i);
            // Only today's cell may have a background, and each Seil icon must be visible exactly
            // when LunarDayHelper marks that day.
            assertEquals(day.toString(), day.equals(LocalDate.now()), view.findViewById(cells[i]).getBackground() != null);
            assertEquals(day.toString(), new LunarDayHelper(context, day.toString()).getSeilDay(),
                    view.findViewById(seils[i]).getVisibility() == View.VISIBLE);
        }

        new MainViewModel(context).insertNote(new NoteEntity("Water the plants", new Date()));
        settle();
        // The list factory is built the way a launcher would build it: onCreate and then
        // onDataSetChanged load the rows before getCount and getViewAt are read.
        RemoteViewsService.RemoteViewsFactory events = Robolectric.setupService(EventsWidgetServiceLarge.class)
                .onGetViewFactory(new Intent());
        events.onCreate();
        events.onDataSetChanged();
        View note = null;
        for (int i = 0; i < events.getCount(); i++) {
            // Each RemoteViews is applied to a fresh parent so that its views can be inspected;
            // the matching row's colour bar must be the yellow event colour.
            View item = events.getViewAt(i).apply(context, new FrameLayout(context));
            if (((TextView) item.findViewById(R.id.example_widget_item_text)).getText().toString().endsWith("Water the plants")) {
                note = item;
            }
        }
        assertNotNull(note);
        assertEquals(ContextCompat.getColor(context, R.color.yellow_event),
                ((ColorDrawable) note.findViewById(R.id.lineColor).getBackground()).getColor());

        // a second widget, updated last, does not take over the first one's settings
        place(AppWidgetLarge.class, R.layout.app_widget_large);
        view.findViewById(R.id.setting_widgetTwo).performClick();
        Intent settings = shadowOf(context).getNextStartedActivity();
        assertEquals(WeatherAppWidgetLargeConfigureActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(widget, settings.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

        remove(new AppWidgetLarge(), widget);
        // Removing the widget must delete its saved city.
        assertNull(WeatherAppWidgetLargeConfigureActivity.loadTitlePref(context, widget));
    }

    @Test
    public void eachWidgetKeepsItsOwnCity() {
        int first = place(AppWidgetMedium.class, R.layout.app_widget_medium);
        int second = place(AppWidgetMedium.class, R.layout.app_widget_medium);
        // Positions 2 and 3 give the two widgets different cities, and loadTitlePref is expected
        // to return each city's id as text.
        configure(WeatherAppWidgetMediumConfigureActivity.class, first, 2);
        configure(WeatherAppWidgetMediumConfigureActivity.class, second, 3);
        String firstCity = WeatherAppWidgetMediumConfigureActivity.loadTitlePref(context, first);
        String secondCity = WeatherAppWidgetMediumConfigureActivity.loadTitlePref(context, second);
        assertEquals(String.valueOf(com.pr.khmersmartcalendar.utils.WeatherUtils.loadCities(context).get(2).getId()), firstCity);
        assertEquals(String.valueOf(com.pr.khmersmartcalendar.utils.WeatherUtils.loadCities(context).get(3).getId()), secondCity);
        home.getViewFor(first).findViewById(R.id.setting_Mid).performClick();
        // The settings tap must carry the id of the widget that was tapped.
        assertEquals(first, shadowOf(context).getNextStartedActivity().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        remove(new AppWidgetMedium(), first);
        assertNull(WeatherAppWidgetMediumConfigureActivity.loadTitlePref(context, first));
        // Removing one widget must clear only its own entry and leave the other's city as it was.
        assertEquals(secondCity, WeatherAppWidgetMediumConfigureActivity.loadTitlePref(context, second));
    }
}
