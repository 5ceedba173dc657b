package com.pr.khmersmartcalendar.widgetconfig;

import android.appwidget.AppWidgetProvider;

import com.pr.khmersmartcalendar.widget.AppWidgetLarge;

/**
 * Chooses the city of a large widget; the city is kept per widget id as for the medium widget.
 */
public class WeatherAppWidgetLargeConfigureActivity extends WeatherAppWidgetMediumConfigureActivity {

    /**
     * Only the provider differs. The layout, the city list and the city saved per widget id are
     * shared with the medium widget.
     */
    @Override
    protected AppWidgetProvider provider() {
        return new AppWidgetLarge();
    }
}
