/*
 * Reads and writes the user's settings in one private SharedPreferences file, with one key per
 * setting. Each getter returns a fixed default when its key was never written. getInstance gives
 * one shared object, but that object holds no state: every call takes a Context and looks the file
 * up again.
 */
package com.pr.khmersmartcalendar.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.pr.khmersmartcalendar.utils.Utils;

/**
 * The user's settings, kept in the app's shared preferences.
 */
public class Preferences {

    /**
     * Renaming the file or any key below makes settings saved earlier unreachable, and the getters
     * then return their defaults.
     */
    private static final String FILE = "khmer_smart_calendar";
    private static final String LANGUAGE = "language";
    private static final String DARK_THEME = "dark_theme";
    private static final String START_DAY = "start_day";
    private static final String LAST_OPEN_SCREEN = "last_open_screen";
    private static final String SWITCH_MONTH_VIEW = "switch_month_view";
    private static final String CELL_HEIGHT = "cell_height";

    private static Preferences instance;

    private Preferences() {
    }

    public static Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }
        return instance;
    }

    /**
     * Within a process, getSharedPreferences returns the same cached object for a given name, so
     * looking it up on every access does not reread the file.
     */
    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * "km" for Khmer, "en" for English.
     */
    public String getLanguage(Context context) {
        return prefs(context).getString(LANGUAGE, "en");
    }

    public void setLanguage(Context context, String language) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        prefs(context).edit().putString(LANGUAGE, language).apply();
    }

    public boolean isDarkTheme(Context context) {
        return prefs(context).getBoolean(DARK_THEME, false);
    }

    public void setDarkTheme(Context context, boolean darkTheme) {
        prefs(context).edit().putBoolean(DARK_THEME, darkTheme).apply();
    }

    /**
     * "Monday" or "Sunday".
     */
    public String getStartDay(Context context) {
        return prefs(context).getString(START_DAY, "Sunday");
    }

    public void setStartDay(Context context, String startDay) {
        prefs(context).edit().putString(START_DAY, startDay).apply();
    }

    /**
     * 1 month, 2 note, 3 holiday, 4 weather.
     */
    public int getLastOpenScreen(Context context) {
        return prefs(context).getInt(LAST_OPEN_SCREEN, 1);
    }

    public void setLastOpenScreen(Context context, int screen) {
        prefs(context).edit().putInt(LAST_OPEN_SCREEN, screen).apply();
    }

    /**
     * 0 for the month view with its lists, 1 for the full month view.
     */
    public int getSwitchMonthView(Context context) {
        return prefs(context).getInt(SWITCH_MONTH_VIEW, 0);
    }

    public void setSwitchMonthView(Context context, int view) {
        prefs(context).edit().putInt(SWITCH_MONTH_VIEW, view).apply();
    }

    /**
     * Height in px of a full month cell, as last measured; a default is used before the first
     * measure.
     */
    public int getCellHeight(Context context) {
        // The default goes through dpToPx, which uses the system display density: 90 dp at density
        // 3 gives 270 px.
        return prefs(context).getInt(CELL_HEIGHT, Utils.dpToPx(90));
    }

    public void setCellHeight(Context context, int height) {
        prefs(context).edit().putInt(CELL_HEIGHT, height).apply();
    }
}
