package com.pr.khmersmartcalendar.model.weather;

/**
 * One weather condition of an answer of the weather service.
 */
public class Weather {

    private String description;
    /**
     * A code such as "10n". WeatherUtils builds the drawable name and the background colour from
     * it.
     */
    private String icon;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
