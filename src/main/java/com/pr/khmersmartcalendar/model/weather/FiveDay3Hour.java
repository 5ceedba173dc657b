package com.pr.khmersmartcalendar.model.weather;

/**
 * The weather service's forecast, every 3 hours for five days (data/2.5/forecast).
 */
public class FiveDay3Hour {

    /**
     * The forecast steps sit under the JSON field "list", so this field must keep that name.
     */
    public static class FiveDay3HourApi {
        private java.util.List<List> list;

        public java.util.List<List> getList() {
            return list;
        }
    }

    /**
     * One 3-hour step: its time in seconds, temperature, condition and chance of rain (0 to 1).
     */
    public static class List {
        /**
         * Seconds since the epoch. WeatherUtils.getTimeInMilli turns it into milliseconds.
         */
        private long dt;
        private CurrentWeather.Main main;
        private java.util.List<Weather> weather;
        /**
         * A primitive field stays 0 when the JSON lacks it, so a missing chance of rain reads as
         * none.
         */
        private double pop;

        public long getDt() {
            return dt;
        }

        public CurrentWeather.Main getMain() {
            return main;
        }

        public java.util.List<Weather> getWeather() {
            return weather;
        }

        public double getPop() {
            return pop;
        }
    }
}
