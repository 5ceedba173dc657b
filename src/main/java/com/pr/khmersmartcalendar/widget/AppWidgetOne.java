/*
 * Home-screen widget provider that shows today's Gregorian date, Khmer date and weekday, plus the
 * imgSeil icon when DayHelper reports a Seil day. Tapping it opens MainActivity. For each update
 * request, onUpdate runs updateAppWidget once per widget id. That method applies the saved locale,
 * fills a fresh RemoteViews through setData and pushes it to the AppWidgetManager.
 */
package com.pr.khmersmartcalendar.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.activity.MainActivity;
import com.pr.khmersmartcalendar.helper.DayHelper;
import com.pr.khmersmartcalendar.helper.LanguageHelper;
import com.pr.khmersmartcalendar.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * Implementation of App Widget functionality.
 */
public class AppWidgetOne extends AppWidgetProvider {

    /**
     * setLocale runs before any getString call in setData so the labels come out in the chosen
     * language.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        LanguageHelper.setLocale(context);

        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_one);

        setData(context, views);

        // The views are pushed even when setData returned early, in which case the layout keeps
        // the contents it was inflated with.
        appWidgetManager.updateAppWidget(appWidgetId, views);

        Log.d(AppWidgetOne.class.getSimpleName(), "updateAppWidget");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {

            updateAppWidget(context, appWidgetManager, appWidgetId);

        }
    }

    @Override
    public void onEnabled(Context context) {
        Log.d(AppWidgetOne.class.getSimpleName(), "onEnabled");
    }

    @Override
    public void onDisabled(Context context) {
        Log.d(AppWidgetOne.class.getSimpleName(), "onDisabled");
    }

    private static void setData(Context context, RemoteViews views){
        // Today's date becomes a zero-padded "yyyy-MM-dd" string, which is both parsed for the
        // year check and handed to DayHelper.
        String date = new SimpleDateFormat("yyyy-MM-dd", Utils.getUK()).format(GregorianCalendar.getInstance().getTime());

        String []tmp = date.split("-");
        int year = Integer.valueOf(tmp[0].replaceFirst("^0*", ""));

        // For years outside 1900..2100, setData returns before building a DayHelper, leaving every
        // text and the click target unset.
        if(year < 1900 || year > 2100){
            return;
        }

        DayHelper dayHelper = new DayHelper(context, date);

        views.setTextViewText(R.id.textNormalDate, context.getString(R.string.equal_to) + " " + dayHelper.getFullNormalDate());
        views.setTextViewText(R.id.textKhmerDate, dayHelper.getFullKhmerDate());
        views.setTextViewText(R.id.textWeek, dayHelper.getWeek());

        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift from day
        // to day.
        if(dayHelper.getSeilDay()){
            views.setViewVisibility(R.id.imgSeil, View.VISIBLE);

        }else{
            views.setViewVisibility(R.id.imgSeil, View.INVISIBLE);
        }

        // When user click on widget, start Activity
        Intent intent = new Intent(context, MainActivity.class);
        // Request code 0 means every widget instance shares the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // The whole llWidget container is the tap target, not just one text view.
        views.setOnClickPendingIntent(R.id.llWidget, pendingIntent);
    }
}
