/*
 * Small working replacement of SpinnerDatePicker (com.tsongkha.spinnerdatepicker), which is not
 * served here: a dialog with year, month and day spinners between a first and a last date; OK
 * calls the callback with the year, the month counted from 0 and the day.
 */
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class SpinnerDatePickerDialogBuilder {

    public interface OnDateSetListener {
        void onDateSet(View view, int year, int monthOfYear, int dayOfMonth);
    }

    private Context context;
    private OnDateSetListener callback;
    private int spinnerTheme;
    private boolean showTitle;
    private boolean showDaySpinner = true;
    private final Calendar defaultDate = Calendar.getInstance();
    private final Calendar minDate = Calendar.getInstance();
    private final Calendar maxDate = Calendar.getInstance();

    public SpinnerDatePickerDialogBuilder() {
        minDate.set(1900, Calendar.JANUARY, 1);
        maxDate.set(2100, Calendar.DECEMBER, 31);
    }

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(OnDateSetListener callback) {
        this.callback = callback;
        return this;
    }

    public SpinnerDatePickerDialogBuilder spinnerTheme(int spinnerTheme) {
        this.spinnerTheme = spinnerTheme;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showDaySpinner(boolean showDaySpinner) {
        this.showDaySpinner = showDaySpinner;
        return this;
    }

    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthOfYear, int dayOfMonth) {
        defaultDate.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder minDate(int year, int monthOfYear, int dayOfMonth) {
        minDate.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthOfYear, int dayOfMonth) {
        maxDate.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    public AlertDialog build() {
        Context themed = spinnerTheme == 0 ? context : new ContextThemeWrapper(context, spinnerTheme);
        LinearLayout layout = new LinearLayout(themed);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        NumberPicker year = new NumberPicker(themed);
        year.setMinValue(minDate.get(Calendar.YEAR));
        year.setMaxValue(maxDate.get(Calendar.YEAR));
        year.setValue(defaultDate.get(Calendar.YEAR));

        NumberPicker month = new NumberPicker(themed);
        month.setMinValue(0);
        month.setMaxValue(11);
        month.setDisplayedValues(DateFormatSymbols.getInstance().getShortMonths());
        month.setValue(defaultDate.get(Calendar.MONTH));

        NumberPicker day = new NumberPicker(themed);
        day.setMinValue(1);
        day.setMaxValue(31);
        day.setValue(defaultDate.get(Calendar.DAY_OF_MONTH));
        day.setVisibility(showDaySpinner ? View.VISIBLE : View.GONE);

        // Keeps the chosen date between the first and the last date, and the day in its month.
        NumberPicker.OnValueChangeListener limits = (picker, oldValue, newValue) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(year.getValue(), month.getValue(), 1);
            day.setMaxValue(chosen.getActualMaximum(Calendar.DAY_OF_MONTH));
            chosen.set(Calendar.DAY_OF_MONTH, day.getValue());
            Calendar limit = chosen.before(minDate) ? minDate : chosen.after(maxDate) ? maxDate : chosen;
            year.setValue(limit.get(Calendar.YEAR));
            month.setValue(limit.get(Calendar.MONTH));
            day.setValue(limit.get(Calendar.DAY_OF_MONTH));
        };
        year.setOnValueChangedListener(limits);
        month.setOnValueChangedListener(limits);
        day.setOnValueChangedListener(limits);
        limits.onValueChange(day, day.getValue(), day.getValue());

        layout.addView(year);
        layout.addView(month);
        layout.addView(day);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (callback != null) {
                        // The view handed to the callback is the row of pickers, not the library's
                        // own DatePicker widget.
                        callback.onDateSet(layout, year.getValue(), month.getValue(), day.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
        if (showTitle) {
            // The title is set only once, from the starting year and month, and does not follow
            // later spinner changes, while the library's dialog updates its title as the date
            // changes.
            builder.setTitle(year.getValue() + " " + month.getDisplayedValues()[month.getValue()]);
        }
        return builder.create();
    }
}
