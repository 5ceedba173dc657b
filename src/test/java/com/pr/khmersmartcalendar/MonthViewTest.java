/*
 * Tests the month tab in both its layouts. The small month view has a holiday list under the grid;
 * the full month view writes holiday and note labels into each day cell. The tests read day cells
 * by position, 42 per page in rows of 7 along the calendar's RecyclerView, and find a given day by
 * its number among the full-alpha cells, since days of other months are dimmed. They cover moving
 * between months, keeping the chosen layout across starts, rebinding reused cells, the first day
 * of the week, and colour priority when one day has two holidays.
 */
package com.pr.khmersmartcalendar;

import static com.pr.khmersmartcalendar.TestHelper.pickMonth;
import static com.pr.khmersmartcalendar.TestHelper.settle;
import static com.pr.khmersmartcalendar.TestHelper.texts;
import static com.pr.khmersmartcalendar.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;
import com.pr.khmersmartcalendar.activity.MainActivity;
import com.pr.khmersmartcalendar.database.NoteEntity;
import com.pr.khmersmartcalendar.fragment.FullMonthFragment;
import com.pr.khmersmartcalendar.fragment.MonthFragment;
import com.pr.khmersmartcalendar.lunar_calendar.HolidayDataModel;
import com.pr.khmersmartcalendar.lunar_calendar.Holidays;
import com.pr.khmersmartcalendar.preferences.Preferences;
import com.pr.khmersmartcalendar.utils.Utils;
import com.pr.khmersmartcalendar.view_model.MainViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MonthViewTest {

    private static final int PUBLIC = 0xFFE53935;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestHelper.freshStart();
    }

    /**
     * Starts the app from scratch, so any preference saved earlier is read on this start.
     */
    private static MainActivity startApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The 42 day cells of the month page on screen, week by week. */
    private static View cell(MainActivity main, int calendarId, int index) {
        RecyclerView calendar = main.findViewById(calendarId);
        LinearLayoutManager layout = (LinearLayoutManager) calendar.getLayoutManager();
        // Takes the first fully visible month page. Each child of the page is a week row, so index
        // 9 gives row 1, column 2.
        ViewGroup page = (ViewGroup) layout.findViewByPosition(layout.findFirstCompletelyVisibleItemPosition());
        return ((ViewGroup) page.getChildAt(index / 7)).getChildAt(index % 7);
    }

    /** The cell of a day of the month on screen in either month view. */
    private static View day(MainActivity main, int calendarId, int dayOfMonth) {
        // Scans all 42 cells of the visible page for the given day number. The alpha check skips
        // dimmed days of the months before and after, such as a trailing 1.
        for (int i = 0; i < 42; i++) {
            View cell = cell(main, calendarId, i);
            // The two month layouts use different view ids, so the calendar id chooses which ids
            // to read.
            boolean month = calendarId == R.id.calendarView;
            TextView day = cell.findViewById(month ? R.id.textDay : R.id.full_textDay);
            if (cell.findViewById(month ? R.id.rlDay : R.id.full_rlDay).getAlpha() == 1f
                    && day.getText().toString().equals(String.valueOf(dayOfMonth))) {
                return cell;
            }
        }
        // Fails with the day number instead of returning null.
        throw new AssertionError("no day " + dayOfMonth);
    }

    private static View day(MainActivity main, int dayOfMonth) {
        return day(main, R.id.calendarView, dayOfMonth);
    }

    /**
     * Reads only the small month view.
     */
    private static int dayColor(MainActivity main, int dayOfMonth) {
        return ((TextView) day(main, dayOfMonth).findViewById(R.id.textDay)).getCurrentTextColor();
    }

    @Test
    public void monthViewShowsAMonthWithItsHolidaysAndMovesBetweenMonths() {
        MainActivity main = startApp();
        assertTrue(shown(main) instanceof MonthFragment);
        LocalDate today = LocalDate.now();
        // Builds the expected heading in English from the current date, matching the language a
        // fresh start uses.
        String thisMonth = today.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + today.getYear();
        assertEquals(thisMonth, ((TextView) main.findViewById(R.id.exOneMonthText)).getText().toString());

        // The month is zero-based, so 3 is April.
        pickMonth(main, 2025, 3);
        assertEquals("April 2025", ((TextView) main.findViewById(R.id.exOneMonthText)).getText().toString());
        // Two lunar months fall within April 2025, so the heading names both.
        assertEquals("Chaet - Pisak", ((TextView) main.findViewById(R.id.exOneYearText)).getText().toString());
        assertEquals("2568 BE", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        // Three holidays fall in April 2025, all of them Khmer New Year days from the 14th to the
        // 16th.
        assertEquals("3", ((TextView) main.findViewById(R.id.textHolidayCount)).getText().toString());
        assertEquals("14\nKhmer New Year (Moha Sangkran) at 4:48 AM\n15\nKhmer New Year (Virak Vanabat)\n"
                + "16\nKhmer New Year (Vearak Loeng Sak)\n", texts(main.findViewById(R.id.holidayList)));
        assertEquals("2R", ((TextView) day(main, 14).findViewById(R.id.textKhmerDay)).getText().toString());
        assertEquals("Chaet", ((TextView) day(main, 14).findViewById(R.id.textKhmerMonth)).getText().toString());
        // April 5, 2025 is 8k, a seil day. The 4th is not, so its icon is hidden but keeps its
        // space.
        assertEquals(View.VISIBLE, day(main, 5).findViewById(R.id.imgSeil).getVisibility()); // 8k
        assertEquals(View.INVISIBLE, day(main, 4).findViewById(R.id.imgSeil).getVisibility());
        // April 6, 2025 is a Sunday with no holiday, yet it takes the public colour.
        assertEquals(PUBLIC, dayColor(main, 6)); // a Sunday

        RecyclerView calendar = main.findViewById(R.id.calendarView);
        int page = ((LinearLayoutManager) calendar.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        // Scrolls smoothly to the next page. That takes several frames, so the test polls until
        // the heading reads May 2025.
        calendar.smoothScrollToPosition(page + 1);
        waitFor(() -> ((TextView) main.findViewById(R.id.exOneMonthText)).getText().toString().equals("May 2025"));
        assertEquals("May 2025", ((TextView) main.findViewById(R.id.exOneMonthText)).getText().toString());
        assertTrue(texts(main.findViewById(R.id.holidayList)).contains("Visak Bochea Day"));

        // The today button brings back the current month and hides itself while that month is
        // shown.
        main.findViewById(R.id.text_today).performClick();
        settle();
        assertEquals(thisMonth, ((TextView) main.findViewById(R.id.exOneMonthText)).getText().toString());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.text_today).getVisibility());
    }

    @Test
    public void fullMonthViewShowsLabelsAndIsKeptForTheNextStart() {
        // four notes and a holiday on this year's Khmer New Year: three labels, then "+2 more"
        String newYear = LocalDate.now().getYear() + "-04-14";
        // Notes are written through the view model before the app starts.
        MainViewModel notes = new MainViewModel(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 4; i++) {
            notes.insertNote(new NoteEntity("Note " + i, Utils.convertStringToDate(newYear)));
        }
        MainActivity main = startApp();
        // Switches to the full month view from the options menu.
        shadowOf(main).clickMenuItem(R.id.switchViewFullMonth);
        settle();
        assertTrue(shown(main) instanceof FullMonthFragment);
        pickMonth(main, LocalDate.now().getYear(), 3);
        View cell = null;
        // Same search as day(), but with the full view's ids. If more than one cell matched, the
        // last would win.
        for (int i = 0; i < 42; i++) {
            View candidate = cell(main, R.id.calendarViewFullMonth, i);
            if (((TextView) candidate.findViewById(R.id.full_textDay)).getText().toString().equals("14")
                    && candidate.findViewById(R.id.full_rlDay).getAlpha() == 1f) {
                cell = candidate;
            }
        }
        assertNotNull(cell);
        String labels = texts(cell);
        assertTrue(labels, labels.contains("Khmer New Year"));
        // The holiday takes the first label and two notes take the next two. The remaining two
        // notes collapse into "+2 more".
        assertTrue(labels, labels.contains("Note 1\nNote 2\n+2 more"));

        // the full month view opens again on the next start, until the menu switches back
        main.finish();
        MainActivity again = startApp();
        assertTrue(shown(again) instanceof FullMonthFragment);
        shadowOf(again).clickMenuItem(R.id.switchViewMinMonth);
        settle();
        assertTrue(shown(again) instanceof MonthFragment);
        // Switching back stores 0 as the month-view preference, which the next start reads.
        assertEquals(0, Preferences.getInstance().getSwitchMonthView(context));
    }

    /** A day cell that the calendar uses again for another day shows that day's marker alone. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void checkReusedCell(MainActivity main, int calendarId, int todayId, int selectedId) {
        LocalDate today = LocalDate.now();
        // Takes the 1st of this month, or the 2nd when today is the 1st. For example, today the
        // 17th gives the 1st, and today the 1st gives the 2nd.
        LocalDate other = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        // Today's cell, whose view is later rebound to other days.
        View cell = day(main, calendarId, today.getDayOfMonth());
        // Selects the other day, so that day carries the selected marker.
        day(main, calendarId, other.getDayOfMonth()).performClick();
        settle();
        DayBinder binder = ((CalendarView) main.findViewById(calendarId)).getDayBinder();
        // Wraps today's existing cell view in a new container. Binding other days into it then
        // behaves like a recycled cell.
        ViewContainer reused = binder.create(cell);
        // Bound to the selected day, the cell must show the selected marker and drop the today
        // marker it had.
        binder.bind(reused, new CalendarDay(other, DayOwner.THIS_MONTH));
        assertEquals(View.VISIBLE, cell.findViewById(selectedId).getVisibility());
        assertEquals(View.INVISIBLE, cell.findViewById(todayId).getVisibility());
        binder.bind(reused, new CalendarDay(today, DayOwner.THIS_MONTH));
        assertEquals(View.VISIBLE, cell.findViewById(todayId).getVisibility());
        assertEquals(View.INVISIBLE, cell.findViewById(selectedId).getVisibility());
        // The first day of next month, owned by the next month, must not show the today marker
        // even though the view last showed today.
        binder.bind(reused, new CalendarDay(today.plusMonths(1).withDayOfMonth(1), DayOwner.NEXT_MONTH));
        assertEquals(View.INVISIBLE, cell.findViewById(todayId).getVisibility());
    }

    @Test
    public void aReusedDayCellShowsOnlyTheMarkerOfItsNewDay() {
        MainActivity main = startApp();
        checkReusedCell(main, R.id.calendarView, R.id.viewToday, R.id.viewSelected);
        shadowOf(main).clickMenuItem(R.id.switchViewFullMonth);
        settle();
        checkReusedCell(main, R.id.calendarViewFullMonth, R.id.fullViewToday, R.id.full_viewSelected);
    }

    @Test
    public void weekStartsOnSundayOrMondayAndOtherMonthsAreDimmed() {
        MainActivity main = startApp();
        pickMonth(main, 2025, 3); // 1 April 2025 is a Tuesday
        assertEquals("Sun", ((TextView) main.findViewById(R.id.textH1)).getText().toString());
        View first = cell(main, R.id.calendarView, 0);
        // April 1 is a Tuesday, so cell 0 is Sunday, March 30. It is dimmed to 0.3 alpha like
        // every day from another month.
        assertEquals("30", ((TextView) first.findViewById(R.id.textDay)).getText().toString());
        assertEquals(0.3f, first.findViewById(R.id.rlDay).getAlpha(), 0f);
        // Cell 41 is the last cell of the sixth week, which is in May, so it is dimmed too.
        assertEquals(0.3f, cell(main, R.id.calendarView, 41).findViewById(R.id.rlDay).getAlpha(), 0f);
        // Cell 2 is April 1 at full alpha.
        assertEquals(1f, cell(main, R.id.calendarView, 2).findViewById(R.id.rlDay).getAlpha(), 0f);

        // Stores Monday as the first day, then starts the app again to show the change.
        Preferences.getInstance().setStartDay(context, "Monday");
        main.finish();
        main = startApp();
        pickMonth(main, 2025, 3);
        assertEquals("Mon", ((TextView) main.findViewById(R.id.textH1)).getText().toString());
        assertEquals("Sun", ((TextView) main.findViewById(R.id.textH7)).getText().toString());
        // With weeks starting on Monday, cell 0 is Monday, March 31, and April 1 moves to cell 1.
        assertEquals("31", ((TextView) cell(main, R.id.calendarView, 0).findViewById(R.id.textDay)).getText().toString());
        assertEquals("1", ((TextView) cell(main, R.id.calendarView, 1).findViewById(R.id.textDay)).getText().toString());
    }

    @Test
    public void publicHolidayColourWinsOverAnotherOnTheSameDay() {
        // a day of the shown years whose first holiday is not public and another one is
        String mixed = null;
        int year = LocalDate.now().getYear();
        // Searches last year, this year and next year month by month, stopping at the first day
        // found.
        for (int y = year - 1; y <= year + 1 && mixed == null; y++) {
            for (int m = 1; m <= 12 && mixed == null; m++) {
                for (Map.Entry<String, java.util.ArrayList<HolidayDataModel>> entry
                        : Holidays.getInstance().generateHolidayMapForMonth(context, m, y).entrySet()) {
                    List<HolidayDataModel> holidays = entry.getValue();
                    // The second holiday is public and the first is not. Sundays are left out
                    // because they take the public colour anyway, so they would prove nothing.
                    if (holidays.size() > 1 && !holidays.get(0).isPublic && holidays.get(1).isPublic
                            && LocalDate.parse(entry.getKey()).getDayOfWeek() != java.time.DayOfWeek.SUNDAY) {
                        mixed = entry.getKey();
                    }
                }
            }
        }
        assertNotNull("no such day in the years shown", mixed);
        LocalDate date = LocalDate.parse(mixed);
        MainActivity main = startApp();
        // The holiday map's month is one-based, and pickMonth's is zero-based.
        pickMonth(main, date.getYear(), date.getMonthValue() - 1);
        // The cell takes the public colour even though the first holiday listed for that day is
        // not public.
        assertEquals(PUBLIC, dayColor(main, date.getDayOfMonth()));
    }
}
