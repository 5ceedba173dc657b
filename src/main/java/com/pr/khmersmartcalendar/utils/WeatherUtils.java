package com.pr.khmersmartcalendar.utils;

import android.content.Context;
import android.graphics.Color;

import com.google.gson.Gson;
import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.database.weather.City;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Turns the weather service's values into what the screens and widgets show.
 */
public class WeatherUtils {

    /**
     * 0 °C in Kelvin, so 300.15 K gives "27°C".
     */
    private static final double KELVIN = 273.15;

    /**
     * Kelvin as whole degrees Celsius, "27°C".
     */
    public static String getTemperature(double kelvin) {
        // Math.round rounds halves up: 273.65 K is 0.5 °C and shows "1°C". 272.65 K is -0.5 °C and
        // shows "0°C".
        return Math.round(kelvin - KELVIN) + "\u00B0C";
    }

    /**
     * Kelvin as whole degrees Celsius in the widgets' short form, "27°".
     */
    public static String getTemperatureAppWidget(double kelvin) {
        return Math.round(kelvin - KELVIN) + "\u00B0";
    }

    /**
     * The city's name in the chosen language, or the name as given when there is no translation.
     */
    public static String getCityLocalize(Context context, String name) {
        return localize(context, "city_", name);
    }

    public static String getDescriptionLocalize(Context context, String description) {
        return localize(context, "desc_", description);
    }

    private static String localize(Context context, String prefix, String text) {
        if (text == null) {
            return "";
        }
        // Locale.ROOT keeps the key the same whatever the device language. Each run of other
        // characters becomes one underscore, so "Phnom Penh" gives city_phnom_penh.
        String key = prefix + text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_");
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        // getIdentifier returns 0 when no string has that key, and the text is then shown as
        // given.
        return id == 0 ? text : context.getString(id);
    }

    /**
     * The drawable name of a condition icon code such as "10n", one per condition by day and by
     * night.
     */
    public static String getWeatherIcon(String apiIcon) {
        return apiIcon == null ? "" : "weather_" + apiIcon;
    }

    /**
     * The background colour of a condition, darker by night; 0 for an unknown icon code.
     */
    public static int getBgColor(Context context, String apiIcon) {
        // Codes are two digits plus d or n, such as "10n". Any other length gets no colour.
        if (apiIcon == null || apiIcon.length() != 3) {
            return 0;
        }
        int color;
        switch (apiIcon.substring(0, 2)) {
            case "01":
                color = Color.parseColor("#1E88E5");
                break;
            case "02":
                color = Color.parseColor("#4B7FB8");
                break;
            case "03":
            case "04":
                color = Color.parseColor("#607D8B");
                break;
            case "09":
            case "10":
                color = Color.parseColor("#455A8C");
                break;
            case "11":
                color = Color.parseColor("#4A3A6E");
                break;
            case "50":
                color = Color.parseColor("#78868F");
                break;
            default:
                return 0;
        }
        if (apiIcon.endsWith("n")) {
            // Night halves each channel: #1E88E5 becomes #0F4472.
            color = Color.rgb(Color.red(color) / 2, Color.green(color) / 2, Color.blue(color) / 2);
        }
        return color;
    }

    /**
     * The chance of rain (0 to 1) as a percentage; "" when there is none.
     */
    public static String getPrecipitation(double pop) {
        // 0.375 rounds to 38 and shows "38%". Anything under 0.005 rounds to 0 and shows nothing.
        long percent = Math.round(pop * 100);
        return percent <= 0 ? "" : percent + "%";
    }

    public static long getTimeInMilli(long seconds) {
        // The service gives seconds, while Date and Calendar take milliseconds.
        return seconds * 1000;
    }

    /**
     * The cities that can be added, from the data file that ships with the app (raw/cities.json).
     */
    public static List<City> loadCities(Context context) {
        InputStreamReader reader = new InputStreamReader(
                context.getResources().openRawResource(R.raw.cities), StandardCharsets.UTF_8);
        // Arrays.asList gives a fixed-size list: items can be read or set, but adding or removing
        // throws.
        return Arrays.asList(new Gson().fromJson(reader, City[].class));
    }
}
