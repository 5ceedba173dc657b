package com.pr.khmersmartcalendar.utils;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pr.khmersmartcalendar.R;

import com.pr.khmersmartcalendar.activity.NoteActivity;
import com.pr.khmersmartcalendar.database.NoteEntity;

/**
 * Opens the note editor.
 */
public class NavigationUtils {

    /**
     * A new note on the given "yyyy-MM-dd" day, or without a date when it is null.
     */
    public static void navigationAddNote(Context context, String date) {
        Intent intent = new Intent(context, NoteActivity.class);
        // A null date is still put in as the extra, and the editor reads it back as null.
        intent.putExtra(NoteActivity.EXTRA_DATE, date);
        context.startActivity(intent);
    }

    /**
     * The editor on an existing note.
     */
    public static Intent createNavigationViewNoteIntent(Context context, NoteEntity note) {
        Intent intent = new Intent(context, NoteActivity.class);
        // Only the note's id is passed, not the note.
        intent.putExtra(NoteActivity.EXTRA_NOTE_ID, note.getId());
        return intent;
    }

    /**
     * Makes a tab's toolbar the action bar, with the menu icon that opens the settings drawer.
     */
    public static Toolbar initDrawerToolbar(AppCompatActivity activity, Toolbar toolbar) {
        activity.setSupportActionBar(toolbar);
        // setSupportActionBar on the line above makes this non-null.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_nav);

        // The activity's layout must contain a DrawerLayout with this id, or addDrawerListener
        // below is called on null.
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawerLayout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar,
                R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Turned off after syncState so the ic_nav indicator set above stays. The toolbar click
        // then has to open the drawer itself.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setToolbarNavigationClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        return toolbar;
    }
}
