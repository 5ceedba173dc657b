package com.pr.khmersmartcalendar.view_model;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.pr.khmersmartcalendar.database.AppDatabase;
import com.pr.khmersmartcalendar.database.NoteDao;
import com.pr.khmersmartcalendar.database.NoteEntity;
import com.pr.khmersmartcalendar.widget.AppWidgetLarge;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The notes of the app, read as live lists and written off the main thread.
 */
public class MainViewModel extends AndroidViewModel {

    /**
     * Shared by every instance and kept apart from CityViewModel's. Note writes run one at a time,
     * in order, off the main thread.
     */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    /**
     * Package-private so DateViewModel can build its own query on it.
     */
    final NoteDao noteDao;

    public MainViewModel(@NonNull Application application) {
        super(application);
        noteDao = AppDatabase.getInstance(application).noteDao();
    }

    public LiveData<List<NoteEntity>> getAllNotes() {
        return noteDao.getAllNotes();
    }

    /**
     * The notes that have a date, earliest first.
     */
    public LiveData<List<NoteEntity>> getAllNotesSortByPutDate() {
        return noteDao.getAllNotesSortByPutDate();
    }

    /**
     * Saves a new note, or replaces the note with the same id.
     */
    public void insertNote(NoteEntity note) {
        WRITER.execute(() -> {
            // The id the insert returns goes back onto the note, so later writes with this object
            // refer to that row.
            note.setId(noteDao.insert(note));
            // Sent after the write, on the writer thread, so the widget reloads notes that already
            // include the change.
            notesChanged();
        });
    }

    public void deleteNote(NoteEntity note) {
        WRITER.execute(() -> {
            noteDao.delete(note);
            notesChanged();
        });
    }

    /**
     * The large widget lists the week's notes: it reloads them on this broadcast.
     */
    private void notesChanged() {
        Application application = getApplication();
        // An explicit intent, so only AppWidgetLarge receives it.
        application.sendBroadcast(new Intent(application, AppWidgetLarge.class).setAction("action_update_widget"));
    }
}
