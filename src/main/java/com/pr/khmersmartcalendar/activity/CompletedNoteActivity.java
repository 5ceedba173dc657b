/*
 * Shows only the checked notes. It filters the view model's live list of all notes again each time
 * that list changes, and shows the result in a TaskAdapter whose callbacks come back to this
 * activity. Each callback either changes the note's checked flag and saves it through insertNote,
 * or deletes the note after a confirmation dialog. The observer then redraws the list, so a note
 * unchecked here drops out of it without any other step.
 */
package com.pr.khmersmartcalendar.activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.adapter.TaskAdapter;
import com.pr.khmersmartcalendar.database.NoteEntity;
import com.pr.khmersmartcalendar.helper.LanguageHelper;
import com.pr.khmersmartcalendar.view_model.MainViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The completed notes, which can be restored or deleted.
 */
public class CompletedNoteActivity extends AppCompatActivity implements TaskAdapter.ClickListener {

    private MainViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that the layout and string resources below are loaded in
        // the saved language.
        LanguageHelper.setLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_note);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.menu_show_checked);
        toolbar.setNavigationOnClickListener(v -> finish());

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the observer below fills it once the database delivers the first list.
        TaskAdapter adapter = new TaskAdapter(this, new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);

        mViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The observer is tied to this activity's lifecycle, so it stops with the screen. Each new
        // list is filtered again from the full table, so the screen never keeps its own copy of
        // what is completed.
        mViewModel.getAllNotes().observe(this, notes -> {
            List<NoteEntity> completed = new ArrayList<>();
            for (NoteEntity note : notes) {
                if (note.getChecked()) {
                    completed.add(note);
                }
            }
            adapter.setList(completed);
        });
    }

    @Override
    public void onCompleted(NoteEntity noteEntity) {
        // Toggles rather than sets. On a note shown here, which is checked, this makes it a note
        // still to do, and the next filtered list leaves it out.
        noteEntity.setChecked(!noteEntity.getChecked());
        mViewModel.insertNote(noteEntity);
    }

    @Override
    public void onDeleted(NoteEntity noteEntity) {
        // The note is deleted only from the positive button; the negative button and dismissing
        // the dialog change nothing.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.dg_delete_title))
                .setMessage(getString(R.string.dg_delete_permanently_message))
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> mViewModel.deleteNote(noteEntity))
                .setNegativeButton(getString(R.string.no), null)
                .show();
    }

    @Override
    public void onCheckedChanged(NoteEntity noteEntity, boolean isChecked) {
        // Saves the note under its existing id, so the database change reaches the observer above
        // and the list is filtered again.
        noteEntity.setChecked(isChecked);
        mViewModel.insertNote(noteEntity);
    }
}
