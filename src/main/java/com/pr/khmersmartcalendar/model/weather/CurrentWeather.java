/*
 * Data classes for the current-weather answer, filled from JSON with Gson: CurrentWeatherApi holds
 * the city id and name, a Main with temperatures, and a list of Weather conditions. The forecast
 * steps reuse Main.
 */
package com.pr.khmersmartcalendar.model.weather;

import com.google.gson.annotations.SerializedName;

/**
 * The weather service's answer for the weather now (data/2.5/weather).
 */
public class CurrentWeather {

    public static class CurrentWeatherApi {
        /**
         * Boxed types stay null when the JSON lacks the key, so callers must check them before
         * unboxing.
         */
        private Integer id;
        private String name;
        private Main main;
        private java.util.List<Weather> weather;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Main getMain() {
            return main;
        }

        public java.util.List<Weather> getWeather() {
            return weather;
        }
    }

    /**
     * Temperatures in Kelvin.
     */
    public static class Main {
        private Double temp;
        /**
         * The JSON key is feels_like; without this annotation Gson would look for feelsLike and
         * leave the field null.
         */
        @SerializedName("feels_like")
        private Double feelsLike;

        public Double getTemp() {
            return temp;
        }

        public Double getFeelsLike() {
            return feelsLike;
        }
    }
}
