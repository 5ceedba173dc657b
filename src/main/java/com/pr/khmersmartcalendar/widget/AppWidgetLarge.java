/*
 * Drives the large home-screen widget, which shows today's Khmer lunar date, a Monday-to-Sunday
 * strip of day numbers, holiday colors, lunar markers, a weather line and an events list served by
 * EventsWidgetServiceLarge. onUpdate draws each widget right away from the weather held in the
 * static fields. It then starts an asynchronous request whose success handler overwrites those
 * fields and redraws that same widget. Because the weather fields are static, they are shared by
 * every instance of this provider, so the latest response is what each widget shows on its next
 * redraw. The refresh button broadcasts back to this provider, which reruns onUpdate for all of
 * its widgets.
 */
package com.pr.khmersmartcalendar.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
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
import com.pr.khmersmartcalendar.lunar_calendar.HolidayDataModel;
import com.pr.khmersmartcalendar.lunar_calendar.LunarDayHelper;
import com.pr.khmersmartcalendar.model.weather.CurrentWeather.CurrentWeatherApi;
import com.pr.khmersmartcalendar.utils.Utils;
import com.pr.khmersmartcalendar.utils.WeatherUtils;
import com.pr.khmersmartcalendar.widgetconfig.WeatherAppWidgetLargeConfigureActivity;

import cz.msebera.android.httpclient.Header;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONObject;

/**
 * Implementation of App Widget functionality.
 */
public class AppWidgetLarge extends AppWidgetProvider{

    private static final String ACTION_SETTING = "action_setting";
    /**
     * Placeholder weather text shown until a response arrives; getWeatherFromApi overwrites it and
     * setDate reads it on every redraw.
     */
    static String location = "NA";
    static String temp = "NA\u00B0";
    /**
     * Drawable resource name that setDate resolves at draw time through getIdentifier.
     */
    static String weatherConditionIconName = "";
    /**
     * Day-of-month strings for the week strip, refilled on each updateAppWidget call; being
     * static, one array serves all widgets.
     */
    private static String[] days = new String[7];




    /**
     * Builds the full RemoteViews for one widget and pushes it. It is called both from onUpdate
     * and from the weather success callback, so it always draws whatever the static weather fields
     * hold at that moment.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        Log.d("AppWidgetTwo", "updateAppWidget");
        WeatherAppWidgetLargeConfigureActivity.loadTitlePref(context, appWidgetId);
        // The locale is set before any getString call so that the labels below resolve in the
        // chosen language.
        LanguageHelper.setLocale(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_large);

        // Unpadded day of month, so "5" rather than "05"; each cell parses it back to an int.
        DateFormat df = new SimpleDateFormat("d");
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day, this moves cal back to Monday of the current week. On
        // Wednesday the 10th it gives Monday the 8th, and on Sunday the 14th it also gives Monday
        // the 8th rather than a later Monday.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        //get Current Date
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd", Utils.getUK());
        // Today as yyyy-MM-dd in the locale from Utils.getUK, the string form that LunarDayHelper
        // takes.
        String strCurrentDate = sFormat.format(GregorianCalendar.getInstance().getTime());

        LunarDayHelper lunarDayHelper = new LunarDayHelper(context, strCurrentDate);
        String khmerDay = lunarDayHelper.getKhmerDayNumber();
        String khmerDayType = lunarDayHelper.getKhmerDayType();
        String khmerMonth = lunarDayHelper.getKhmerMonth();
        String khmerYear = lunarDayHelper.getKhmerYear();
        String khmerYearAndType = context.getString(R.string.widget_putsak);

        // One line made of the lunar day, day type, month word, month name, the widget_putsak
        // label and the year.
        String midDate = khmerDay + khmerDayType + " " + context.getString(R.string.month) + " "+ khmerMonth + " " + khmerYearAndType + " " + khmerYear;

        String currentWeekDay = lunarDayHelper.getWeek();

        views.setTextViewText(R.id.textView_events, context.getString(R.string.events));
        views.setTextViewText(R.id.textWeek, currentWeekDay);
        views.setTextViewText(R.id.textKhmerFullDateMid, midDate);


        // Each date is read before cal.add, so index i is Monday plus i days. Each case binds that
        // day to its column's text view, container and marker image.
        for (int i = 0; i < 7; i++) {
            days[i] = df.format(cal.getTime());
            SimpleDateFormat sFormatWidget = new SimpleDateFormat("yyyy-MM-dd", Utils.getUK());
            String strCurrentWidget = sFormatWidget.format(cal.getTime());
            cal.add(Calendar.DATE, 1);

            switch (i) {
                case 0 : {
                    setDate(context, views, R.id.textMon, Integer.parseInt(days[i]), strCurrentWidget, R.id.viewWeekContainer1, R.id.imgMon);
                    break;
                }
                case 1 : {
                    setDate(context, views, R.id.textTue, Integer.parseInt(days[i]), strCurrentWidget, R.id.viewWeekContainer2, R.id.imgTue);
                    break;
                }
                case 2 : {
                    setDate(context, views, R.id.textWed, Integer.parseInt(days[i]), strCurrentWidget, R.id.viewWeekContainer3, R.id.imgWed);
                    break;
                }
                case 3 : {
                    setDate(context, views, R.id.textThu, Integer.parseInt(days[i]), strCurrentWidget, R.id.viewWeekContainer4, R.id.imgThu);
                    break;
                }
                case 4 : {
                    setDate(context, views, R.id.textFri, Integer.parseInt(days[i]), strCurrentWidget, R.id.viewWeekContainer5, R.id.imgFri);
                    break;
                }
                case 5 : {
                    setDate(context, views, R.id.textSat, Integer.parseInt(days[i]), strCurrentWidget, R.id.viewWeekContainer6, R.id.imgSat);
                    break;
                }
                case 6 : {
                    setDate(context, views, R.id.textSun, Integer.parseInt(days[i]), strCurrentWidget, R.id.viewWeekContainer7, R.id.imgSun);
                    break;
                }
            }
        }

//        Click on Widget to Open Main Activity
        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pendingIntent = null;
        // FLAG_IMMUTABLE is added only from API 23, the level that defines it; older levels get
        // FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 0 with an intent that carries no widget extras, so every large widget
            // shares this one pending intent to MainActivity.
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);//add intent to the pending intent
        }else{
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);//add intent to the pending intent
        }


        views.setOnClickPendingIntent(R.id.midWidget, pendingIntent);//attach it to your remote view

        // The refresh button sends the actionRefresh broadcast back to this provider, where
        // onReceive handles it.
        views.setOnClickPendingIntent(R.id.btnRefresh, getPendingSelfIntent(context,"actionRefresh"));

        // The config intent's request code is the widget id, so each widget keeps its own pending
        // intent and widget id extra.
        Intent configIntent = new Intent(context, WeatherAppWidgetLargeConfigureActivity.class);
        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent configPendingIntent = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            configPendingIntent = PendingIntent.getActivity(context, appWidgetId, configIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);//add intent to the pending intent
        }else{
            configPendingIntent = PendingIntent.getActivity(context, appWidgetId, configIntent, PendingIntent.FLAG_UPDATE_CURRENT);//add intent to the pending intent
        }



        views.setOnClickPendingIntent(R.id.setting_widgetTwo, configPendingIntent);
        // Binds the events list to its service, and the notify call below then asks that list to
        // reload its data.
        updateList(context, appWidgetId, views);


        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.example_widget_stack_view_large);
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }


    /**
     * Attaches the stack view of this widget to EventsWidgetServiceLarge, with the widget id
     * passed as an extra.
     */
    private static void updateList (Context context, int appWidgetId, RemoteViews views) {
        // Set up the intent that starts the StackViewService, which will
        // provide the views for this collection.
        Intent intent = new Intent(context, EventsWidgetServiceLarge.class);
        // Add the app widget ID to the intent extras.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Intent equality ignores extras but includes the data URI. Encoding the whole intent into
        // its data makes intents for different widget ids differ, so each widget gets its own
        // adapter.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        // Bind the remote adapter to the view
        views.setRemoteAdapter(R.id.example_widget_stack_view_large, intent);

        // The empty view is displayed when the collection has no items.
        // It should be in the same layout used to instantiate the RemoteViews
        // object above.
        views.setEmptyView(R.id.example_widget_stack_view_large, R.id.example_widget_empty_view);
    }

    /**
     * Draws one cell of the week strip: its day number, a highlight when it is today, a marker on
     * seil days and a text color chosen from that day's holidays. It also rewrites the shared
     * weather views, so those are set seven times per update with the same values.
     */
    private static void setDate(Context context, RemoteViews views, int textWeek, int dayOfMonth, String strCellDate, int viewWeekContainer, int imgView) {
        views.setImageViewResource(R.id.weather_iconMid, context.getResources().getIdentifier(weatherConditionIconName,
                "drawable", context.getPackageName()));
        views.setInt(R.id.weather_iconMid, "setColorFilter", Color.parseColor("#ffffff"));
        views.setTextViewText(R.id.textLocationMid, location);
        views.setTextViewText(R.id.textTemperatureMid, temp);

        LunarDayHelper lunarDayHelperWidget = new LunarDayHelper(context, strCellDate);

        views.setTextViewText(textWeek, String.valueOf(dayOfMonth));

        int todayOfMonth;//current Date
        Calendar calendar = Calendar.getInstance();
        todayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Matching on day of month alone is enough, because seven consecutive days never repeat a
        // day number, even across a month boundary.
        if (dayOfMonth == todayOfMonth) {

            views.setInt(viewWeekContainer, "setBackgroundResource", R.drawable.rounded_edge);
        } else {
            // Resource 0 sets no background on cells other than today.
            views.setInt(viewWeekContainer, "setBackgroundResource", 0);
        }

        // The marker is made visible only on seil days and is never hidden here, so on other days
        // its visibility is whatever the layout declares.
        if (lunarDayHelperWidget.getSeilDay()) {
            views.setViewVisibility(imgView, View.VISIBLE);
            // On today's highlighted cell the marker is tinted white; every other day gets a fixed
            // accent color.
            if (dayOfMonth == todayOfMonth) {
                views.setInt(imgView, "setColorFilter", Color.parseColor("#ffffff"));
            } else {
                views.setInt(imgView, "setColorFilter", Color.parseColor("#FF8B03"));
            }

        }

        //Set TextColor according Holiday
        ArrayList<HolidayDataModel> holidayList = lunarDayHelperWidget.getHolidayModel();
        ArrayList<HolidayDataModel> holidayListLogic = lunarDayHelperWidget.getHolidayModel();

        String holiday = "";
        boolean readIsPublic = false;
        // A null holiday list leaves the number white. A non-null list, even an empty one, makes
        // it red when any entry is public and blue otherwise.
        if (holidayListLogic != null) {
            for (HolidayDataModel holidayModel : holidayList) {
                if (holidayModel.isPublic) {
                    // Each public holiday's date goes through formatDate and keeps only its
                    // leading day number. A date with day 07 becomes "7 …" and then "7". When
                    // several entries are public, the last one wins.
                    String date = formatDate(String.valueOf(holidayModel.getDate()));
                    String[] descLines = date.split(" ", 2);
                    String sWidgetTxtDay = String.format(descLines[0]);
                    holiday = sWidgetTxtDay;
                    readIsPublic = true;
                }
            }


            if (readIsPublic) {
                views.setTextColor(textWeek, Color.RED);
            } else {
                views.setTextColor(textWeek, Color.BLUE);
            }


        } else {

            views.setTextColor(textWeek, Color.WHITE);
        }
        // Reuses calendar, already read for today, to locate this week's Sunday with Monday as the
        // first day.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        // On a Wednesday the 10th, with Monday as the first day, this gives 14.
        int sundayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        Log.d("bbb","Holiday " + holiday);
        // On today's cell, if this day number matches the public holiday's day, the red text is
        // turned white over the highlight.
        if (dayOfMonth == todayOfMonth){
            if (String.valueOf(dayOfMonth).equals(holiday)) {
                views.setTextColor(textWeek, Color.WHITE);
            }
        }

        // The Sunday cell gets white text only when today is Sunday. On every other call,
        // R.id.textSun is set red whatever textWeek is, and this runs last, so it overrides the
        // earlier holiday color on that view.
        if (dayOfMonth == sundayOfMonth && dayOfMonth == todayOfMonth) {
            views.setTextColor(textWeek, Color.WHITE);

        } else {

            views.setTextColor(R.id.textSun, Color.RED);
        }
    }


    /**
     * Each widget is drawn before its request starts, so it still shows something when the request
     * fails, since onFailure does nothing.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d("AppWidgetTwo", "onUpdate");
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
            getWeatherFromApi(context, appWidgetManager,appWidgetId);

        }

    }

    /**
     * Reads the city id that the config activity saved for this widget and requests current
     * weather for that city. The call is asynchronous, so this method returns before any data
     * arrives.
     */
    static void getWeatherFromApi(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId) {

        String cityCode = WeatherAppWidgetLargeConfigureActivity.loadTitlePref(context, appWidgetId);
        Log.d("AppWidgetTwo","cityCode" + cityCode);
        RequestParams params = new RequestParams();
        params.put("id", cityCode);
        Log.d("AppWidgetTwo", "Weather "+cityCode);
        params.put("appid", context.getString(R.string.open_weather_map_app_id));
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("https://api.openweathermap.org/data/2.5/weather", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d("AppWidgetTwo", "Weather load success");
                // Gson maps the JSON onto CurrentWeatherApi. Below, only main.temp, name and the
                // icon of the first weather entry are read.
                CurrentWeatherApi currentWeatherApi = new Gson().fromJson(response.toString(), CurrentWeatherApi.class);
                if (currentWeatherApi != null) {
                    temp = WeatherUtils.getTemperatureAppWidget(currentWeatherApi.getMain().getTemp());
                    location = WeatherUtils.getCityLocalize(context, currentWeatherApi.getName());
                    weatherConditionIconName = WeatherUtils.getWeatherIcon(currentWeatherApi.getWeather().get(0).getIcon());
                    Log.d("AppWidgetMedium","get des"+weatherConditionIconName);
                    // Redraws only the widget that made this request, although the static fields
                    // just set are shared by all of them.
                    updateAppWidget(context,appWidgetManager,appWidgetId);
                }

            }

            // A failed request leaves the previous weather values in place.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }


        });

    }




    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AppWidgetTwo","onReceive");
        // Sent by the refresh button: redraws every instance of this provider and also reloads
        // their event lists.
        if("actionRefresh".equals(intent.getAction())) {
            Log.d("AppWidgetTwo","ACTION_REFRESH");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(),this.getClass().getName()));
            onUpdate(context, appWidgetManager, appWidgetIds);
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.example_widget_stack_view_large);
        } else if ("action_update_widget".equals(intent.getAction()))  {
            Log.d("AppWidgetTwo","ACTION_UPDATE_WIDGET");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), this.getClass().getName()));
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.example_widget_stack_view_large);
        }

        // super.onReceive still dispatches the standard widget broadcasts to onUpdate, onDeleted
        // and the other callbacks.
        super.onReceive(context, intent);

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // When the user deletes the widget, delete the preference associated with it.
        for (int appWidgetId : appWidgetIds) {
            // Removes the city preference stored for each deleted widget id.
            WeatherAppWidgetLargeConfigureActivity.deleteTitlePref(context, appWidgetId);
        }
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled

    }



    /**
     * Builds a broadcast back to this provider with the given action. Request code 0 means the
     * pending intents differ only by action, so all widgets share one per action.
     */
    protected static PendingIntent getPendingSelfIntent(Context context, String action) {
        Intent intent = new Intent(context,AppWidgetLarge.class);
        intent.setAction(action);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }else{
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);//add intent to the pending intent
        }
        return pendingIntent;
    }

    /**
     * Turns yyyy-MM-dd into "d MM,yyyy" in the default locale. A string with month 04 and day 07
     * becomes "7 04," followed by the year.
     */
    private static String formatDate(String strCurrentDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date newDate = null;
        try {
            newDate = format.parse(strCurrentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        format = new SimpleDateFormat("d MM,yyyy");
        String date = format.format(newDate);

        return date;
    }



}
