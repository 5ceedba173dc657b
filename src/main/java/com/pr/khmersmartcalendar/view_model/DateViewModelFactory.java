/*
 * Lets a ViewModelProvider build a DateViewModel for one fixed day. That class needs the day as a
 * constructor argument, which a provider's default factory cannot supply.
 */
package com.pr.khmersmartcalendar.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Date;

/**
 * Makes the DateViewModel of one day.
 */
public class DateViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;
    private final Date date;

    public DateViewModelFactory(Application application, Date date) {
        this.application = application;
        this.date = date;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not looked at: a DateViewModel for the stored date is built whatever class
        // is asked for.
        return (T) new DateViewModel(application, date);
    }
}
