package com.pr.khmersmartcalendar.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date, text and screen helpers shared by the screens and widgets.
 */
public class Utils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * A fixed locale whose digits are ASCII, for "yyyy-MM-dd" keys.
     */
    public static Locale getUK() {
        return Locale.UK;
    }

    public static String convertDate(long millis, String pattern) {
        // SimpleDateFormat is not thread-safe, so each call makes its own and any thread can use
        // these helpers.
        return new SimpleDateFormat(pattern, getUK()).format(new Date(millis));
    }

    /**
     * The date as "yyyy-MM-dd".
     */
    public static String convertDateToString(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, getUK()).format(date);
    }

    /**
     * Reads a "yyyy-MM-dd" date, at the start of that day; null when it cannot be read.
     */
    public static Date convertStringToDate(String date) {
        try {
            // Parsed in the default time zone, so the result is that day's midnight on the device.
            return new SimpleDateFormat(DATE_PATTERN, getUK()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, not a context's. 90 dp at density 2.75 is 247.5, which
        // rounds to 248.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The text wrapped in an HTML font tag of the given "#RRGGBB" colour.
     */
    public static String getColoredSpanned(String text, String color) {
        return "<font color='" + color + "'>" + text + "</font>";
    }

    /**
     * Whole days between two dates, whichever comes first.
     */
    public static int getDaysBetweenDates(Date first, Date second) {
        // Rounds to the nearest day, so a 23- or 25-hour span across a clock change counts as 1.
        // 36 hours gives 2.
        return (int) Math.abs(Math.round((second.getTime() - first.getTime()) / 86400000.0));
    }

    /**
     * The name of a month counted from 0, in full or short.
     */
    public static String getMonthName(int month, Locale locale, boolean shortName) {
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
        // month must be 0 to 11. At 12 the arrays hold an empty 13th entry, and beyond that the
        // index throws.
        return shortName ? symbols.getShortMonths()[month] : symbols.getMonths()[month];
    }

    /**
     * Strikes the text through, for a completed note.
     */
    public static void setChecked(TextView textView) {
        // Every other paint flag is kept. Only the strike-through bit is set here or cleared
        // below.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static void removeChecked(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text also serves as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    /**
     * A note's date and time in the device's formats.
     */
    public static String getFormattedDate(Context context, long millis) {
        // Medium date and short time, in the default locale.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(millis));
    }
}
