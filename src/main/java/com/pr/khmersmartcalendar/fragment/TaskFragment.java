/*
 * Lists every note, grouped into titled sections, under a toolbar whose navigation icon opens the
 * activity's drawer. onCreateView binds the views with ButterKnife, logs an analytics event named
 * after the class and records this as the last open screen. onViewCreated then sets up the
 * toolbar, the list, the notes observer and the add button. Each notes emission is regrouped by
 * LoadEventsUseCase into one TaskSection per non-empty group. Toggle, check and delete actions
 * from those sections are written back through MainViewModel.
 */
package com.pr.khmersmartcalendar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.activity.CompletedNoteActivity;
import com.pr.khmersmartcalendar.adapter.TaskSection;
import com.pr.khmersmartcalendar.database.NoteEntity;
import com.pr.khmersmartcalendar.helper.LanguageHelper;
import com.pr.khmersmartcalendar.helper.LoadEventsUseCase;
import com.pr.khmersmartcalendar.preferences.Preferences;
import com.pr.khmersmartcalendar.utils.NavigationUtils;
import com.pr.khmersmartcalendar.view_model.MainViewModel;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskFragment extends Fragment implements TaskSection.ClickListener {

    /**
     * Filled by ButterKnife.bind in onCreateView, so it is set before onViewCreated uses it.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private FirebaseAnalytics mFirebaseAnalytics;
    private MainViewModel mViewModel;
    private List<NoteEntity> notesData = new ArrayList<>();
    /**
     * Stays null until the first notes emission, then is reused for the rest of the fragment's
     * life.
     */
    private SectionedRecyclerViewAdapter sectionedAdapter;

    public TaskFragment() {
    }

    public static TaskFragment newInstance() {
        return new TaskFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LanguageHelper.setLocale(getContext());
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected below would not be called
        // for this fragment.
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        ButterKnife.bind(this, view);

        /*
         * Event On Create View
         */
        if (getContext() != null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            mFirebaseAnalytics.logEvent(this.getClass().getSimpleName(), null);
        }

        /*
         * Last Open Screen
         * 1 = Month Screen
         * 2 = Note Screen
         * 3 = Holiday Screen
         * 4 = Weather Screen
         */
        Preferences.getInstance().setLastOpenScreen(getContext(), 2);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        initRecyclerView();
        initViewModel();
        addFloatingButton(view);
    }

    private void initToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(toolbar);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                activity.getSupportActionBar().setHomeButtonEnabled(true);
                activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_nav);
                activity.setTitle(getString(R.string.menu_note));
            }

            // The activity layout must contain R.id.drawerLayout, because the toggle and the click
            // listener below use it directly.
            DrawerLayout drawerLayout = getActivity().findViewById(R.id.drawerLayout);
            ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(),
                    drawerLayout, toolbar, R.string.app_name, R.string.app_name);
            drawerLayout.addDrawerListener(actionBarDrawerToggle);
            actionBarDrawerToggle.syncState();
            // With the drawer indicator off, the toolbar shows the ic_nav icon set above, and the
            // click listener below must open the drawer itself from the start edge.
            actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
            actionBarDrawerToggle.setToolbarNavigationClickListener(v -> {
                drawerLayout.openDrawer(Gravity.START);
            });

        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        // A view made again for this fragment gets the adapter that the fragment already holds.
        mRecyclerView.setAdapter(sectionedAdapter);
    }

    private void initViewModel() {
        // ViewModel
        Observer<List<NoteEntity>> itemsObserver = list -> {
            notesData.clear();
            notesData.addAll(list);

            if (sectionedAdapter == null) {
                sectionedAdapter = new SectionedRecyclerViewAdapter();
                // The notes are grouped into a map of section title to notes, and the sections
                // appear in that map's iteration order.
                Map<String, List<NoteEntity>> events = new LoadEventsUseCase().execute(getActivity(), notesData);

                for (Map.Entry<String, List<NoteEntity>> entry : events.entrySet()) {
                    // Groups with no notes are skipped, so no empty section header is shown.
                    if (entry.getValue().size() > 0) {
                        sectionedAdapter.addSection(new TaskSection(getActivity(), entry.getKey(), entry.getValue(), this));
                    }
                }

                // Attached here for the first emission, because initRecyclerView ran while the
                // adapter was still null.
                mRecyclerView.setAdapter(sectionedAdapter);
            } else {
                // Later emissions rebuild every section from scratch on the same adapter and then
                // refresh the whole list once.
                sectionedAdapter.removeAllSections();

                Map<String, List<NoteEntity>> events = new LoadEventsUseCase().execute(getActivity(), notesData);
                for (Map.Entry<String, List<NoteEntity>> entry : events.entrySet()) {
                    if (entry.getValue().size() > 0) {
                        sectionedAdapter.addSection(new TaskSection(getActivity(), entry.getKey(), entry.getValue(), this));
                    }
                }
                sectionedAdapter.notifyDataSetChanged();

            }

        };

        // Scoped to this fragment, so the same MainViewModel survives view re-creation while the
        // fragment lives.
        mViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        mViewModel.getAllNotes().observe(getViewLifecycleOwner(), itemsObserver);

    }

    private void addFloatingButton(View view) {
        FloatingActionButton fabAdd = view.findViewById(R.id.fab);
        fabAdd.setOnClickListener((v) -> {
            // Passes null in place of a date, unlike the day screen, which passes the day it
            // shows.
            NavigationUtils.navigationAddNote(getContext(), null);
        });
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.task_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_show_checked:
                startActivity(new Intent(getContext(), CompletedNoteActivity.class));
                return true;

            default:
                // Any other item is left unhandled here.
                return false;
        }
    }

    @Override
    public void onItemRootViewClicked(String sectionTitle, int itemAdapterPosition) {
    }

    @Override
    public void onCompleted(NoteEntity noteEntity) {
        // Inverts the current checked state and saves the note again through insertNote.
        noteEntity.setChecked(!noteEntity.getChecked());
        mViewModel.insertNote(noteEntity);
    }

    @Override
    public void onDeleted(NoteEntity noteEntity) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.dg_delete_title))
                .setMessage(getString(R.string.dg_delete_permanently_message))

                .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                    // Deletion happens only after the user confirms; the negative button just
                    // closes the dialog.
                    mViewModel.deleteNote(noteEntity);
                })
                .setNegativeButton(getString(R.string.no), null)
                .show();

    }

    @Override
    public void onCheckedChanged(NoteEntity noteEntity, boolean isChecked) {
        // The new checked value is applied and saved after a 500 ms delay on the calling thread's
        // looper.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            noteEntity.setChecked(isChecked);
            mViewModel.insertNote(noteEntity);
        }, 500);

    }
}
