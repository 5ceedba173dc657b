/*
 * Small working replacement of the CalendarView library (com.kizitonwose.calendarview 1.x),
 * which is not served here: holds the views of one day cell.
 */
package com.kizitonwose.calendarview.ui;

import android.view.View;

public class ViewContainer {

    private final View view;

    public ViewContainer(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
