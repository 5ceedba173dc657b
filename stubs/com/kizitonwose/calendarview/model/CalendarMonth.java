/*
 * Small working replacement of the CalendarView library (com.kizitonwose.calendarview 1.x),
 * which is not served here: one month page; month counts from 1.
 */
package com.kizitonwose.calendarview.model;

import java.time.YearMonth;

public class CalendarMonth {

    private final YearMonth yearMonth;

    public CalendarMonth(YearMonth yearMonth) {
        this.yearMonth = yearMonth;
    }

    public YearMonth getYearMonth() {
        return yearMonth;
    }

    public int getYear() {
        return yearMonth.getYear();
    }

    public int getMonth() {
        return yearMonth.getMonthValue();
    }
}
