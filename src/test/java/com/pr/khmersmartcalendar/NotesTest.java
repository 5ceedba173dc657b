/*
 * Drives the app under Robolectric to check that notes written in the editor show up in the notes
 * tab, the month view and the day screen, and that editing, completing, restoring and deleting a
 * note moves it between the main list and the completed-notes screen. Each test begins with
 * TestHelper.freshStart, which drops cached database instances, then builds MainActivity and uses
 * the shared helpers settle, waitFor and texts to run the main looper until background database
 * work reaches the views. Two tests skip the screens: one checks how LoadEventsUseCase sorts notes
 * into day sections, the other that MainViewModel.insertNote replaces a note that has the same id.
 */
package com.pr.khmersmartcalendar;

import static com.pr.khmersmartcalendar.TestHelper.settle;
import static com.pr.khmersmartcalendar.TestHelper.startNext;
import static com.pr.khmersmartcalendar.TestHelper.texts;
import static com.pr.khmersmartcalendar.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pr.khmersmartcalendar.activity.CompletedNoteActivity;
import com.pr.khmersmartcalendar.activity.DayActivity;
import com.pr.khmersmartcalendar.activity.MainActivity;
import com.pr.khmersmartcalendar.activity.NoteActivity;
import com.pr.khmersmartcalendar.database.AppDatabase;
import com.pr.khmersmartcalendar.database.NoteEntity;
import com.pr.khmersmartcalendar.helper.LoadEventsUseCase;
import com.pr.khmersmartcalendar.view_model.MainViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NotesTest {

    /**
     * The Robolectric application, used for database lookups and for building the day screen's
     * intent.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by startApp, and read by tab, writeNote and the tests, so startApp must run before any
     * of them.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Clears the static database and weather instances, so a test does not reuse one that an
        // earlier test opened and filled.
        TestHelper.freshStart();
    }

    /**
     * Runs the work on a new thread and blocks until it finishes, for database calls made outside
     * the main thread; an exception from the work comes back wrapped in an ExecutionException.
     */
    private <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private void startApp() {
        // setup() takes the activity through create, start and resume, and settle then lets its
        // first background loads reach the views.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    /**
     * Selecting the item by id acts like a tap on the bottom bar, and settle lets the new
     * fragment's view and data appear.
     */
    private void tab(int id) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(id);
        settle();
    }

    /**
     * The click must make the activity request NoteActivity, or startNext throws an
     * AssertionError. After saving, the helper waits until the text appears anywhere in the main
     * window, but it ignores whether that wait succeeded; the tests check on their own afterwards.
     */
    private void writeNote(int addButton, String text) {
        main.findViewById(addButton).performClick();
        NoteActivity editor = startNext(main, NoteActivity.class).get();
        ((EditText) editor.findViewById(R.id.editContent)).setText(text);
        editor.findViewById(R.id.btnSave).performClick();
        waitFor(() -> texts(main.getWindow().getDecorView()).contains(text));
    }

    /**
     * Searches depth-first for the first TextView whose whole text equals text, then climbs to the
     * ancestor that sits directly in a RecyclerView, which is the list row. It returns null when
     * nothing matches, and the match must lie inside a RecyclerView for the climb to stop.
     */
    private static View row(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            View row = root;
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens the row's overflow button, takes the PopupMenu that Robolectric recorded last, and
     * calls its click listener with the item, as if the user had chosen it.
     */
    private static void chooseFromRowMenu(View row, int item) {
        row.findViewById(R.id.menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void notesShowInTheNotesTabTheMonthViewAndTheDayScreen() {
        startApp();
        // The assertions below expect a note from the first screen's button to be dated today, and
        // a note from the notes tab's button to have no date and no reminder.
        writeNote(R.id.fab_add, "Buy flowers");
        tab(R.id.navigation_note);
        writeNote(R.id.fab, "Call the bank");

        String notesTab = texts(main.findViewById(R.id.recycler_view));
        assertTrue(notesTab, notesTab.contains("Today\nBuy flowers\n"));
        assertTrue(notesTab, notesTab.contains("No date\nCall the bank\nNo reminder\n"));
        // the tab's view made again for the same fragment shows the notes as well
        androidx.fragment.app.Fragment notes = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Detaching and then attaching the same fragment rebuilds its view, and the next assertion
        // requires the rebuilt list to show exactly the same text.
        main.getSupportFragmentManager().beginTransaction().detach(notes).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(notes).commitNow();
        settle();
        assertEquals(notesTab, texts(main.findViewById(R.id.recycler_view)));

        tab(R.id.navigation_month);
        // Only the dated note is counted, so the undated one must not add to the month's count.
        assertEquals("1", ((TextView) main.findViewById(R.id.textNoteCount)).getText().toString());
        assertTrue(texts(main.findViewById(R.id.eventList)).contains("Buy flowers"));
        View todayCell = null;
        // Today's day number can appear more than once in the grid, and the cell whose parent is
        // fully opaque is taken as today's. If none is found, todayCell stays null and the next
        // check fails with a NullPointerException.
        for (View cell : TestHelper.find(main.findViewById(R.id.calendarView), String.valueOf(LocalDate.now().getDayOfMonth()))) {
            if (((View) cell.getParent()).getAlpha() == 1f) {
                todayCell = (View) cell.getParent();
            }
        }
        assertEquals(View.VISIBLE, todayCell.findViewById(R.id.viewStyle).getVisibility());

        // LocalDate.toString gives the ISO year-month-day form that is passed under "date_key".
        Intent intent = new Intent(context, DayActivity.class).putExtra("date_key", LocalDate.now().toString());
        DayActivity day = Robolectric.buildActivity(DayActivity.class, intent).setup().get();
        waitFor(() -> texts(DayScreenTest.page(day)).contains("Buy flowers"));
        // The undated note belongs to no day, so it must be missing from today's page.
        assertFalse(texts(DayScreenTest.page(day)).contains("Call the bank"));
    }

    @Test
    public void editCompleteRestoreAndDeleteANote() throws Exception {
        startApp();
        tab(R.id.navigation_note);
        writeNote(R.id.fab, "Pay rent");

        // Tapping the row must open the editor on that note, and the wait below lets the editor
        // load its saved text before it is replaced.
        row(main.findViewById(R.id.recycler_view), "Pay rent").performClick();
        NoteActivity editor = startNext(main, NoteActivity.class).get();
        waitFor(() -> ((EditText) editor.findViewById(R.id.editContent)).getText().toString().equals("Pay rent"));
        ((EditText) editor.findViewById(R.id.editContent)).setText("Pay the rent");
        editor.findViewById(R.id.btnSave).performClick();
        assertTrue(waitFor(() -> texts(main.findViewById(R.id.recycler_view)).contains("Pay the rent")));

        // Ticking the checkbox marks the note done, which removes it from the open-notes list.
        row(main.findViewById(R.id.recycler_view), "Pay the rent").findViewById(R.id.checkbox).performClick();
        assertTrue(waitFor(() -> !texts(main.findViewById(R.id.recycler_view)).contains("Pay the rent")));

        shadowOf(main).clickMenuItem(R.id.menu_show_checked);
        CompletedNoteActivity completed = startNext(main, CompletedNoteActivity.class).get();
        assertTrue(waitFor(() -> texts(completed.findViewById(R.id.recycler_view)).contains("Pay the rent")));

        chooseFromRowMenu(row(completed.findViewById(R.id.recycler_view), "Pay the rent"), R.id.action_restore);
        assertTrue(waitFor(() -> !texts(completed.findViewById(R.id.recycler_view)).contains("Pay the rent")));
        assertTrue(waitFor(() -> texts(main.findViewById(R.id.recycler_view)).contains("Pay the rent")));

        // This time the note is marked done through the row menu instead of the checkbox, and the
        // completed screen, which is still alive, must pick it up.
        chooseFromRowMenu(row(main.findViewById(R.id.recycler_view), "Pay the rent"), R.id.action_checked);
        assertTrue(waitFor(() -> texts(completed.findViewById(R.id.recycler_view)).contains("Pay the rent")));
        chooseFromRowMenu(row(completed.findViewById(R.id.recycler_view), "Pay the rent"), R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> !texts(completed.findViewById(R.id.recycler_view)).contains("Pay the rent")));
        // The only note in this fresh database is expected to have id 1, so a null result shows
        // that the row was deleted and not merely hidden.
        assertNull(off(() -> AppDatabase.getInstance(context).noteDao().loadNote(1)));
    }

    /**
     * Adds whole calendar days in the default time zone while keeping the current clock time, so
     * -1 gives this moment yesterday.
     */
    private static Date daysFromNow(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    @Test
    public void notesAreGroupedByTheirDayAgainstToday() {
        NoteEntity yesterday = new NoteEntity("yesterday", daysFromNow(-1));
        NoteEntity today = new NoteEntity("today", new Date());
        NoteEntity tomorrow = new NoteEntity("tomorrow", daysFromNow(1));
        NoteEntity later = new NoteEntity("later", daysFromNow(5));
        NoteEntity noDate = new NoteEntity("no date", null);
        // A done note dated today must land in no section, since the "Today" list below holds only
        // the open note.
        NoteEntity done = new NoteEntity("done", new Date());
        done.setChecked(true);

        Map<String, List<NoteEntity>> sections = new LoadEventsUseCase().execute(context,
                Arrays.asList(yesterday, today, tomorrow, later, noDate, done));
        // The key order is checked, so the map must keep its sections in this sequence; the note 5
        // days ahead falls under "Upcoming", not "Tomorrow".
        assertEquals(Arrays.asList("Earlier", "Today", "Tomorrow", "Upcoming", "No date"), new ArrayList<>(sections.keySet()));
        assertEquals(Arrays.asList(yesterday), sections.get("Earlier"));
        assertEquals(Arrays.asList(today), sections.get("Today"));
        assertEquals(Arrays.asList(tomorrow), sections.get("Tomorrow"));
        assertEquals(Arrays.asList(later), sections.get("Upcoming"));
        assertEquals(Arrays.asList(noDate), sections.get("No date"));
    }

    @Test
    public void insertNoteReplacesTheNoteWithTheSameId() throws Exception {
        MainViewModel viewModel = new MainViewModel(RuntimeEnvironment.getApplication());
        NoteEntity note = new NoteEntity("water the plants", new Date());
        viewModel.insertNote(note);
        // The insert runs in the background and is expected to write the generated id back into
        // the same object, which the second insert relies on.
        waitFor(() -> note.getId() != 0);
        note.setChecked(true);
        viewModel.insertNote(note);
        settle();
        // The range runs from the epoch to this time tomorrow, which covers today's note; a single
        // row proves the second insert replaced the first instead of adding another.
        List<NoteEntity> saved = off(() -> AppDatabase.getInstance(context).noteDao().loadNotesBetween(new Date(0), daysFromNow(1)));
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).getChecked());
    }
}
