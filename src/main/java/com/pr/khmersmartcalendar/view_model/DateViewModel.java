package com.pr.khmersmartcalendar.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.pr.khmersmartcalendar.database.NoteEntity;

import java.util.Date;
import java.util.List;

/**
 * The notes of one day.
 */
public class DateViewModel extends MainViewModel {

    public final LiveData<List<NoteEntity>> mNotes;

    /**
     * The day starts at the given date's midnight.
     */
    public DateViewModel(@NonNull Application application, Date day) {
        super(application);
        // The end is the start plus 24 hours in milliseconds. day must be a midnight for this to
        // cover exactly that day's notes.
        mNotes = noteDao.getNotesBetween(day, new Date(day.getTime() + 86400000L));
    }
}
