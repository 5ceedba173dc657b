/*
 * Holds one process-wide pair of in-memory maps, keyed by a Long city id, that callers fill with
 * weather answers and read back. getInstance creates the holder on its first call and returns that
 * same object after that.
 */
package com.pr.khmersmartcalendar.helper;

import com.pr.khmersmartcalendar.model.weather.CurrentWeather.CurrentWeatherApi;
import com.pr.khmersmartcalendar.model.weather.FiveDay3Hour;

import java.util.HashMap;
import java.util.Map;

/**
 * The weather answers fetched while the app runs, by city id.
 */
public class WeatherDataHelper {

    private static WeatherDataHelper instance;

    /**
     * Public and mutable: callers put and get entries directly, and nothing here removes them, so
     * an entry stays until a caller removes it or the process ends.
     */
    public Map<Long, CurrentWeatherApi> currentWeatherMap = new HashMap<>();
    public Map<Long, java.util.List<FiveDay3Hour.List>> fiveDay3HourWeatherMap = new HashMap<>();

    private WeatherDataHelper() {
    }

    public static WeatherDataHelper getInstance() {
        if (instance == null) {
            instance = new WeatherDataHelper();
        }
        return instance;
    }
}
