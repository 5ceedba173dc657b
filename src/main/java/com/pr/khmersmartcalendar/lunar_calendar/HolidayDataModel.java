package com.pr.khmersmartcalendar.lunar_calendar;

/**
 * One holiday on one Gregorian day, keyed by its "yyyy-MM-dd" date.
 */
public class HolidayDataModel {

    public boolean isPublic;
    private final String date;
    private final String name;

    public HolidayDataModel(String date, String name, boolean isPublic) {
        this.date = date;
        this.name = name;
        this.isPublic = isPublic;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    /**
     * Sort key made from the date: "2024-04-14" gives 20240414.
     */
    public int getDateInt() {
        // With the dashes removed, eight digits always fit in an int. A date in any other form
        // makes parseInt throw NumberFormatException.
        return Integer.parseInt(date.replace("-", ""));
    }
}
