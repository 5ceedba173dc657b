package com.pr.khmersmartcalendar.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.preferences.Preferences;
import com.pr.khmersmartcalendar.utils.LunarCalendarUtils;

import java.util.Locale;

/**
 * Applies the language chosen in the settings.
 */
public class LanguageHelper {

    /**
     * Puts the saved language on the context's resources and makes it the default locale, so
     * that strings and date formats follow it.
     */
    public static void setLocale(Context context) {
        // Fragments may pass a null context when detached; nothing changes then.
        if (context == null) {
            return;
        }
        Locale locale = new Locale(Preferences.getInstance().getLanguage(context));
        // The default locale too, so DateFormat and other code that reads it follow the chosen
        // language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Shows an English clock text such as "8:48 PM" in the chosen language: in Khmer with Khmer
     * digits and the Khmer word for the half of the day.
     */
    public static String getTime(Context context, String time) {
        // Expects the clock and the half of the day separated by one space, e.g. "8:48 PM".
        String[] parts = time.split(" ");
        String clock = parts[0];
        // Anything other than AM, in any case, counts as PM.
        String half = context.getString(parts[1].equalsIgnoreCase("AM") ? R.string.time_am : R.string.time_pm);
        if (Preferences.getInstance().getLanguage(context).equalsIgnoreCase("km")) {
            StringBuilder khmer = new StringBuilder();
            for (char c : clock.toCharArray()) {
                // Each digit is converted on its own, e.g. "8:48" gives three Khmer digits with
                // the colon kept.
                khmer.append(Character.isDigit(c) ? LunarCalendarUtils.convertNumberToKhmer(c - '0') : String.valueOf(c));
            }
            clock = khmer.toString();
        }
        return clock + " " + half;
    }
}
