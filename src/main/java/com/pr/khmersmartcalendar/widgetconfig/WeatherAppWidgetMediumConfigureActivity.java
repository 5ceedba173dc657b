/*
 * Lets the user pick the city for a placed weather widget. It reads the widget id from the
 * launching intent, lists the cities from the app's data file in the chosen language and checks
 * the city saved before. When the add button is pressed, it stores the picked city's id under that
 * widget id, asks provider() to update the widget and returns RESULT_OK. Leaving any other way
 * keeps RESULT_CANCELED. The static pref methods let other code read or delete a widget's city.
 */
package com.pr.khmersmartcalendar.widgetconfig;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.database.weather.City;
import com.pr.khmersmartcalendar.helper.LanguageHelper;
import com.pr.khmersmartcalendar.utils.WeatherUtils;
import com.pr.khmersmartcalendar.widget.AppWidgetMedium;

import java.util.List;

/**
 * Chooses the city whose weather a medium widget shows, and keeps it per widget id.
 */
public class WeatherAppWidgetMediumConfigureActivity extends Activity {

    /**
     * All widgets share this file, and each keeps its city under the prefix plus its id, so widget
     * 42 uses appwidget_42.
     */
    private static final String PREFS_NAME = "com.pr.khmersmartcalendar.widget.WeatherAppWidget";
    private static final String PREF_PREFIX_KEY = "appwidget_";

    private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    /**
     * The widget provider that updates the widget once the city is chosen.
     */
    protected AppWidgetProvider provider() {
        // A subclass overrides this so the same flow updates a different widget class.
        return new AppWidgetMedium();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the views are built after the locale
        // is set.
        LanguageHelper.setLocale(this);
        super.onCreate(savedInstanceState);
        // Leaving without a choice cancels the widget placement.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.weather_app_widget_configure);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // Without a valid id there is no widget to configure; the cancelled result is already set.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        // names is filled in the same order as cities, so a list position maps back to
        // cities.get(position).
        List<City> cities = WeatherUtils.loadCities(this);
        String[] names = new String[cities.size()];
        String saved = loadTitlePref(this, appWidgetId);
        ListView listView = findViewById(R.id.listComplete_Country);
        for (int i = 0; i < names.length; i++) {
            names[i] = WeatherUtils.getCityLocalize(this, cities.get(i).getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < names.length; i++) {
            // The saved value is a string, so each id is compared through String.valueOf. A null
            // saved value matches nothing, so no row is checked the first time a widget is set up.
            if (String.valueOf(cities.get(i).getId()).equals(saved)) {
                listView.setItemChecked(i, true);
            }
        }

        findViewById(R.id.add_button).setOnClickListener(v -> {
            int position = listView.getCheckedItemPosition();
            // With nothing chosen, the tap does nothing and the activity stays open.
            if (position == ListView.INVALID_POSITION) {
                return;
            }
            // The city is saved before the update below, and apply makes it readable at once.
            saveTitlePref(this, appWidgetId, String.valueOf(cities.get(position).getId()));

            provider().onUpdate(this, AppWidgetManager.getInstance(this), new int[]{appWidgetId});

            // The result carries the widget id along with RESULT_OK.
            setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
            finish();
        });
    }

    static void saveTitlePref(Context context, int appWidgetId, String cityId) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(PREF_PREFIX_KEY + appWidgetId, cityId).apply();
    }

    /**
     * The weather service id of the widget's city, or null before one is chosen.
     */
    public static String loadTitlePref(Context context, int appWidgetId) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_PREFIX_KEY + appWidgetId, null);
    }

    public static void deleteTitlePref(Context context, int appWidgetId) {
        // Removing a key that was never set changes nothing.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().remove(PREF_PREFIX_KEY + appWidgetId).apply();
    }
}
