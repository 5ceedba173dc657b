/*
 * Supplies the rows of the large widget's list. Each time the data is refreshed, onDataSetChanged
 * rebuilds two parallel lists, row text and bar colour: first the holidays of each of the week's
 * seven days, then the notes dated within that week. getCount and getViewAt then read those lists
 * by position. The widget host calls these methods, so the rows reflect the last onDataSetChanged.
 */
package com.pr.khmersmartcalendar.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.core.content.ContextCompat;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.database.AppDatabase;
import com.pr.khmersmartcalendar.database.NoteEntity;
import com.pr.khmersmartcalendar.helper.LanguageHelper;
import com.pr.khmersmartcalendar.lunar_calendar.HolidayDataModel;
import com.pr.khmersmartcalendar.lunar_calendar.LunarDayHelper;
import com.pr.khmersmartcalendar.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * The events list of the large widget: the holidays and notes of the week its strip shows,
 * Monday to Sunday, each with the colour of its kind.
 */
public class EventsWidgetServiceLarge extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new EventsFactory(getApplicationContext());
    }

    static class EventsFactory implements RemoteViewsFactory {

        private final Context context;
        /**
         * Always the same length as colors, because add appends to both; index i of one list
         * belongs with index i of the other.
         */
        private final List<String> texts = new ArrayList<>();
        private final List<Integer> colors = new ArrayList<>();

        EventsFactory(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate() {
        }

        /**
         * Reloads the week's events; called again on notifyAppWidgetViewDataChanged.
         */
        @Override
        public void onDataSetChanged() {
            // Called before any text below is built.
            LanguageHelper.setLocale(context);
            // The same factory is reused across refreshes, so without clearing, the rows of each
            // refresh would pile up on the old ones.
            texts.clear();
            colors.clear();
            Calendar calendar = Calendar.getInstance();
            // The first day of the week must be set before DAY_OF_WEEK, so that Monday resolves
            // inside a Monday-to-Sunday week. On a Sunday this goes back six days rather than
            // forward one.
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            // Midnight, so the day strings and the notes' range cover whole days.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Date monday = calendar.getTime();
            SimpleDateFormat dayFormat = new SimpleDateFormat("d EEE", Locale.getDefault());

            // The calendar moves forward after each day is read, so after the loop it holds the
            // next Monday at midnight, which is used below as the end of the notes' range.
            for (int i = 0; i < 7; i++) {
                Date day = calendar.getTime();
                calendar.add(Calendar.DATE, 1);
                // LunarDayHelper takes the day as a yyyy-MM-dd string and may return null or
                // several holidays for a day.
                List<HolidayDataModel> holidays = new LunarDayHelper(context, Utils.convertDateToString(day)).getHolidayModel();
                if (holidays != null) {
                    for (HolidayDataModel holiday : holidays) {
                        // Two spaces separate the day, formatted as "14 Sun", from the name.
                        // Public holidays and other holidays get different bar colours.
                        add(dayFormat.format(day) + "  " + holiday.getName(),
                                holiday.isPublic ? R.color.colorPublicHolidayText : R.color.colorNonPublicHolidayText);
                    }
                }
            }
            // Notes are added after all the holidays, so rows are grouped by kind and not ordered
            // by date across kinds; the notes keep the order the DAO returns.
            for (NoteEntity note : loadNotes(monday, calendar.getTime())) {
                add(dayFormat.format(note.getPutDate()) + "  " + note.getContent(), R.color.yellow_event);
            }
        }

        /**
         * The database is read off the calling thread, which may be the main one.
         */
        private List<NoteEntity> loadNotes(Date from, Date to) {
            // Blocks until the read ends. Any failure, interruption included, gives an empty list,
            // and the widget then shows only the holidays.
            try {
                return Executors.newSingleThreadExecutor()
                        .submit(() -> AppDatabase.getInstance(context).noteDao().loadNotesBetween(from, to))
                        .get();
            } catch (Exception e) {
                return new ArrayList<>();
            }
        }

        private void add(String text, int color) {
            texts.add(text);
            // Stores the resolved colour value rather than the resource id, because getViewAt
            // passes it straight to setBackgroundColor.
            colors.add(ContextCompat.getColor(context, color));
        }

        @Override
        public void onDestroy() {
            texts.clear();
        }

        @Override
        public int getCount() {
            return texts.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.events_widget_item);
            // The host asks only for positions below getCount, so both lists have an entry at that
            // position.
            views.setTextViewText(R.id.example_widget_item_text, texts.get(position));
            views.setInt(R.id.lineColor, "setBackgroundColor", colors.get(position));
            return views;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the host show its default loading row.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions and are declared unstable, because each refresh rebuilds the
            // rows and can shift them.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }
}
