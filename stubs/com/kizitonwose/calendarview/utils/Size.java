/*
 * Small working replacement of the CalendarView library (com.kizitonwose.calendarview 1.x),
 * which is not served here: the size of a day cell in px.
 */
package com.kizitonwose.calendarview.utils;

public class Size {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
