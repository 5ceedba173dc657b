/*
 * Keeps the edited note in the note field. The date and time pickers change it in place, and
 * showNote writes it onto the two buttons. A new note is built at once; a saved one is read on a
 * background thread and set on the UI thread, so until then note is null. Save copies the text
 * into the note, hands it to the view model's insertNote and closes the screen.
 */
package com.pr.khmersmartcalendar.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.database.AppDatabase;
import com.pr.khmersmartcalendar.database.NoteEntity;
import com.pr.khmersmartcalendar.helper.LanguageHelper;
import com.pr.khmersmartcalendar.utils.Utils;
import com.pr.khmersmartcalendar.view_model.MainViewModel;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executors;

/**
 * The note editor: the text, and the day and time the note is put on. It opens on a new note
 * (with the day of EXTRA_DATE, or without a date) or on the saved note of EXTRA_NOTE_ID.
 */
public class NoteActivity extends AppCompatActivity {

    public static final String EXTRA_DATE = "date_key";
    public static final String EXTRA_NOTE_ID = "note_id";

    private EditText editContent;
    private Button btnDate;
    private Button btnTime;
    private NoteEntity note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LanguageHelper.setLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.menu_note);
        toolbar.setNavigationOnClickListener(v -> finish());

        editContent = findViewById(R.id.editContent);
        btnDate = findViewById(R.id.btnDate);
        btnTime = findViewById(R.id.btnTime);
        btnDate.setOnClickListener(v -> pickDate());
        btnTime.setOnClickListener(v -> pickTime());
        MainViewModel viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        findViewById(R.id.btnSave).setOnClickListener(v -> {
            note.setContent(editContent.getText().toString());
            viewModel.insertNote(note);
            finish();
        });

        // 0 is the default when the extra is absent, and Room's generated ids start above 0, so 0
        // means a new note. Keeping id 0 also lets the insert generate a fresh id.
        long noteId = getIntent().getLongExtra(EXTRA_NOTE_ID, 0);
        if (noteId == 0) {
            // With no EXTRA_DATE, or one the conversion turns into null, the note starts without a
            // date and the buttons show their "set" texts.
            note = new NoteEntity("", atTimeOfNow(getIntent().getStringExtra(EXTRA_DATE)));
            showNote();
        } else {
            // Room does not allow queries on the main thread, so the read runs on its own executor
            // and the result goes back through runOnUiThread.
            Executors.newSingleThreadExecutor().execute(() -> {
                NoteEntity saved = AppDatabase.getInstance(this).noteDao().loadNote(noteId);
                runOnUiThread(() -> {
                    // If no note has this id, for example because it was deleted meanwhile, the
                    // editor closes instead of showing an empty note.
                    if (saved == null) {
                        finish();
                        return;
                    }
                    note = saved;
                    // The text is filled in only for a saved note; a new note keeps the field's
                    // empty text from the layout.
                    editContent.setText(note.getContent());
                    showNote();
                });
            });
        }
    }

    /**
     * The "yyyy-MM-dd" day at the current time of day, or null without a day.
     */
    private static Date atTimeOfNow(String day) {
        Date date = day == null ? null : Utils.convertStringToDate(day);
        if (date == null) {
            return null;
        }
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Only the hour and minute come from now; the seconds and milliseconds stay as the parsed
        // day has them. For example, a day string read at 14:35 gives that day at 14:35.
        calendar.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
        return calendar.getTime();
    }

    private void showNote() {
        Date date = note.getPutDate();
        // Both buttons use the default locale's formats, which LanguageHelper.setLocale set in
        // onCreate.
        btnDate.setText(date == null ? getString(R.string.set_date) : DateFormat.getDateInstance(DateFormat.MEDIUM).format(date));
        btnTime.setText(date == null ? getString(R.string.set_time) : DateFormat.getTimeInstance(DateFormat.SHORT).format(date));
    }

    /**
     * Starts from the note's date, or from the current moment for a note without one. Seconds and
     * milliseconds are zeroed, so every picked date or time is on a whole minute.
     */
    private Calendar noteCalendar() {
        Calendar calendar = Calendar.getInstance();
        if (note.getPutDate() != null) {
            calendar.setTime(note.getPutDate());
        }
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private void pickDate() {
        Calendar calendar = noteCalendar();
        new DatePickerDialog(this, (view, year, month, day) -> {
            // Only year, month and day change (month is 0-based, as in Calendar). The time already
            // on the note, or the current time for an undated note, is kept.
            calendar.set(year, month, day);
            note.setPutDate(calendar.getTime());
            showNote();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickTime() {
        Calendar calendar = noteCalendar();
        new TimePickerDialog(this, (view, hour, minute) -> {
            // Only hour and minute change and the day is kept, so picking a time on an undated
            // note puts it on today.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            note.setPutDate(calendar.getTime());
            showNote();
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                android.text.format.DateFormat.is24HourFormat(this)).show();
    }
}
