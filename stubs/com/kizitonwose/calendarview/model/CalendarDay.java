/*
 * Small working replacement of the CalendarView library (com.kizitonwose.calendarview 1.x),
 * which is not served here: one day cell of a month page.
 */
package com.kizitonwose.calendarview.model;

import java.time.LocalDate;

public class CalendarDay {

    private final LocalDate date;
    private final DayOwner owner;

    public CalendarDay(LocalDate date, DayOwner owner) {
        this.date = date;
        this.owner = owner;
    }

    public LocalDate getDate() {
        return date;
    }

    public DayOwner getOwner() {
        return owner;
    }
}
