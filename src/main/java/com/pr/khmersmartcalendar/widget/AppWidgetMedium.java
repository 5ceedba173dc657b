/*
 * Drives the medium home-screen widget, which shows today's full Khmer lunar date, the matching
 * solar date, the weekday, a seil marker and a weather line. onUpdate draws each widget at once
 * from the static weather fields. It then fetches current weather for the city saved for that
 * widget. A successful response overwrites those fields and redraws that widget. The weather
 * fields are static, so one response changes what every medium widget shows on its next redraw.
 * The refresh button broadcasts actionRefresh back to this provider, which reruns onUpdate for all
 * of its widgets.
 */
package com.pr.khmersmartcalendar.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.activity.MainActivity;
import com.pr.khmersmartcalendar.helper.LanguageHelper;
import com.pr.khmersmartcalendar.lunar_calendar.LunarDayHelper;
import com.pr.khmersmartcalendar.model.weather.CurrentWeather.CurrentWeatherApi;
import com.pr.khmersmartcalendar.utils.Utils;
import com.pr.khmersmartcalendar.utils.WeatherUtils;
import com.pr.khmersmartcalendar.widgetconfig.WeatherAppWidgetMediumConfigureActivity;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import org.json.JSONObject;

/**
 * Implementation of App Widget functionality.
 */
public class AppWidgetMedium extends AppWidgetProvider {
    /**
     * Placeholder weather text, replaced by getWeatherFromApi after a successful response and read
     * by setData on every draw.
     */
    static String location = "NA";
    static String temp = "NA\u00B0";
    static String weatherConditionIconName = "";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {



        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Drawing first keeps the cached weather on screen even when the request fails, since
            // onFailure is empty.
            updateAppWidget(context, appWidgetManager, appWidgetId);
            getWeatherFromApi(context,appWidgetManager, appWidgetId);

        }
    }


    /**
     * Builds fresh RemoteViews on each call, so any view that setData leaves unset shows the
     * layout's default.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {
        // The locale must be set before the getString calls in setData.
        LanguageHelper.setLocale(context);
        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.app_widget_medium);

        setData(context, views, appWidgetId);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
        Log.d("AppWidgetMedium", "updateAppWidget");
    }

    /**
     * The weather views are always filled. The dates, the seil marker and all click targets are
     * set only when the year is within 1900 to 2100; outside that range the buttons are left
     * unwired.
     */
    private static void setData(Context context, RemoteViews views, int appWidgetId){
        views.setTextViewText(R.id.textLocation, location);
        views.setTextViewText(R.id.textTemperature, temp);

        views.setImageViewResource(R.id.weather_icon, context.getResources().getIdentifier(weatherConditionIconName,
                "drawable", context.getPackageName()));
        views.setInt(R.id.weather_icon, "setColorFilter", Color.parseColor("#ffffff"));


        //get Current Date
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd", Utils.getUK());
        String strCurrentDate = sFormat.format(GregorianCalendar.getInstance().getTime());

        String[] separated = strCurrentDate.split("-");
        String year = separated[0];
        // Leading zeros are stripped before parsing, so "0999" becomes "999".
        year = year.replaceFirst("^0*","");
        int nYear = Integer.valueOf(year);
        // The LunarDayHelper lookups run only for years inside this range.
        if (nYear >=1900 && nYear <=2100 ) {
            LunarDayHelper lunarDayHelper = new LunarDayHelper(context, strCurrentDate);
            String khmerFormatDate = lunarDayHelper.getFullKhmerDate();

            String formatDate = context.getString(R.string.equal_to) + " " + lunarDayHelper.getFullNormalDate();

            String currentWeekDay = lunarDayHelper.getWeek();

            views.setTextViewText(R.id.textKhmerFullDate, khmerFormatDate);
            views.setTextViewText(R.id.textNormalDate, formatDate);
            views.setTextViewText(R.id.textKhmerDate, lunarDayHelper.getFullKhmerDate());
            views.setTextViewText(R.id.textWeek, currentWeekDay);

            // Unlike the large widget, this one hides the marker explicitly on non-seil days.
            if (lunarDayHelper.getSeilDay()) {
                views.setViewVisibility(R.id.imgSeil_AppWidgetOne, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.imgSeil_AppWidgetOne, View.GONE);
            }

            // The refresh button sends actionRefresh back to this provider, where onReceive
            // handles it.
            views.setOnClickPendingIntent(R.id.btnRefreshMid, getPendingSelfIntent(context,"actionRefresh"));
            Intent intent = new Intent(context, WeatherAppWidgetMediumConfigureActivity.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            PendingIntent pendingIntentSetting = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_IMMUTABLE only from API 23, where it exists. The request code is the widget
                // id, so each widget's settings intent keeps its own id extra.
                pendingIntentSetting = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);//add intent to the pending intent
            }else{
                pendingIntentSetting = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);//add intent to the pending intent
            }
            // The request code is the widget id, so each widget keeps its own config target.
            views.setOnClickPendingIntent(R.id.setting_Mid, pendingIntentSetting);

            Intent intentOpen = new Intent(context, MainActivity.class);
            PendingIntent pendingIntentOpen = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 0 with no widget extras, so every medium widget shares this one
                // pending intent to MainActivity.
                pendingIntentOpen = PendingIntent.getActivity(context, 0, intentOpen, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);//add intent to the pending intent
            }else{
                pendingIntentOpen = PendingIntent.getActivity(context, 0, intentOpen, PendingIntent.FLAG_UPDATE_CURRENT);//add intent to the pending intent
            }

            views.setOnClickPendingIntent(R.id.llWidget, pendingIntentOpen);

        }
    }

    /**
     * Reads the city id saved for this widget and requests current weather for it asynchronously,
     * so this method returns before any data arrives.
     */
    static void getWeatherFromApi(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId) {

        String cityCode = WeatherAppWidgetMediumConfigureActivity.loadTitlePref(context, appWidgetId);
        Log.d("AppWidgetTwo","cityCode" + cityCode);
        RequestParams params = new RequestParams();
        params.put("id", cityCode);
        params.put("appid", context.getString(R.string.open_weather_map_app_id));
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("https://api.openweathermap.org/data/2.5/weather", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Gson maps the JSON onto CurrentWeatherApi. Only main.temp, name and the icon of
                // the first weather entry are used.
                CurrentWeatherApi currentWeatherApi = new Gson().fromJson(response.toString(), CurrentWeatherApi.class);
                if (currentWeatherApi != null) {
                    temp = WeatherUtils.getTemperatureAppWidget(currentWeatherApi.getMain().getTemp());
                    location = WeatherUtils.getCityLocalize(context, currentWeatherApi.getName());
                    weatherConditionIconName = WeatherUtils.getWeatherIcon(currentWeatherApi.getWeather().get(0).getIcon());
                    Log.d("AppWidgetMedium","get des"+weatherConditionIconName);
                    // Redraws only the requesting widget, though the static fields just set apply
                    // to all of them.
                    updateAppWidget(context,appWidgetManager,appWidgetId);
                }

            }

            // A failed request keeps the previous weather values.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }

        });

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AppWidgetOne","onReceive");

        // Redraws every instance. No list reload is needed here, because this layout binds no
        // collection.
        if("actionRefresh".equals(intent.getAction())) {
            Log.d("AppWidgetOne","ACTION_REFRESH");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(),this.getClass().getName()));
            onUpdate(context, appWidgetManager, appWidgetIds);
        }

        // super.onReceive still dispatches the standard widget broadcasts to the other callbacks.
        super.onReceive(context, intent);

    }



    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // When the user deletes the widget, delete the preference associated with it.
        for (int appWidgetId : appWidgetIds) {
            // Removes the city preference stored for each deleted widget id.
            WeatherAppWidgetMediumConfigureActivity.deleteTitlePref(context, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        Log.d("AppWidgetMedium","onEnabled");

    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
        Log.d("AppWidgetMedium","onDisabled");
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Log.d("AppWidgetMedium","onAppWidgetOptionsChanged");
    }
    /**
     * Builds a broadcast back to this provider. Request code 0 means intents differ only by
     * action, so one is shared per action across all widgets.
     */
    protected static PendingIntent getPendingSelfIntent(Context context, String action) {

        Intent intent = new Intent(context,AppWidgetMedium.class);
        intent.setAction(action);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }else{
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);//add intent to the pending intent
        }
        return pendingIntent;
    }



}
