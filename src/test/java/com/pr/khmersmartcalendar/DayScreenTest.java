/*
 * These tests cover the day screen, a DayActivity whose ViewPager2 shows one fragment page per
 * date, opened with a "date_key" extra in yyyy-MM-dd form. The first test reaches it the way a
 * user does: it taps a day in the month view, takes the intent that tap would start, and builds
 * the activity from that intent. It then checks the page's texts, its holiday colour and icons,
 * copying to the clipboard, paging to the next day and the jump to today. Other tests seed notes
 * into the database or switch the language before opening a date directly. Each test starts from
 * TestHelper.freshStart().
 */
package com.pr.khmersmartcalendar;

import static com.pr.khmersmartcalendar.TestHelper.settle;
import static com.pr.khmersmartcalendar.TestHelper.texts;
import static com.pr.khmersmartcalendar.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pr.khmersmartcalendar.activity.DayActivity;
import com.pr.khmersmartcalendar.activity.MainActivity;
import com.pr.khmersmartcalendar.database.AppDatabase;
import com.pr.khmersmartcalendar.database.NoteEntity;
import com.pr.khmersmartcalendar.preferences.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DayScreenTest {

    /**
     * The application context, shared by the clipboard lookup, the database and the language
     * setting.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestHelper.freshStart();
    }

    /**
     * Finds the current page's fragment by the tag "f" plus the current position. That is the tag
     * FragmentStateAdapter gives a page whose item id equals its position. The helper is
     * package-visible so other tests can reuse it.
     */
    static View page(DayActivity activity) {
        ViewPager2 pager = activity.findViewById(R.id.day_pager);
        return activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem()).requireView();
    }

    /**
     * Opens the day screen straight on the given yyyy-MM-dd date and settles, skipping the month
     * view.
     */
    private static DayActivity openDay(String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayActivity.class).putExtra("date_key", date);
        DayActivity activity = Robolectric.buildActivity(DayActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void dayOfKhmerNewYearFromTheMonthView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // pickMonth takes a zero-based month, so 3 selects April, as the next assertion confirms.
        TestHelper.pickMonth(main, 2024, 3);
        assertTrue(texts(main.findViewById(R.id.exOneMonthText)).contains("April 2024"));

        RecyclerView calendar = main.findViewById(R.id.calendarView);
        View day14 = null;
        // Several "14" texts can appear, for example the 14th of a neighbouring month in a leading
        // or trailing week. The full-alpha check keeps only this month's day, because other-month
        // days are dimmed. If more than one matched, the last would win.
        for (View text : TestHelper.find(calendar, "14")) {
            if (((View) text.getParent()).getAlpha() == 1f && text.getId() == R.id.textDay) {
                // The text sits in the day's inner layout, and that layout's parent is the cell
                // that takes the click.
                day14 = (View) text.getParent().getParent();
            }
        }
        day14.performClick();
        // Under Robolectric the click only records the intent it would start. The test checks that
        // intent's date and builds DayActivity from it by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("2024-04-14", intent.getStringExtra("date_key"));
        DayActivity day = Robolectric.buildActivity(DayActivity.class, intent).setup().get();
        settle();

        View page = page(day);
        String shown = texts(page);
        // The page's texts, one per line in the order the assertion lists them: month and year,
        // day number, weekday.
        assertTrue(shown, shown.contains("April 2024\n14\nSunday\n"));
        assertTrue(shown, shown.contains("6 Waxing, Chaet, Dragon, Chha Sak, Buddhist Era 2567"));
        assertTrue(shown, shown.contains("Equal to April 14, 2024"));
        assertEquals("2567 BE", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        Spanned holiday = (Spanned) ((TextView) page.findViewById(R.id.textHoliday)).getText();
        assertEquals("Khmer New Year (Virak Vanabat)", holiday.toString());
        // The same red that MonthViewTest names PUBLIC, applied as a span over the holiday name.
        assertEquals(0xFFE53935, holiday.getSpans(0, holiday.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        assertNotNull(((ImageView) page.findViewById(R.id.imgChongLeft)).getDrawable());
        assertTrue(((ImageView) page.findViewById(R.id.imgChongRight)).getDrawable() instanceof BitmapDrawable);
        // 6 Waxing is not a seil day; LunarCalendarTest shows 8k is one. So the seil icon is
        // hidden but still takes its space.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.imgSeil).getVisibility());

        page.findViewById(R.id.textCopyAll).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the Khmer-date line and the Gregorian-date line joined by one space.
        assertEquals("6 Waxing, Chaet, Dragon, Chha Sak, Buddhist Era 2567 Equal to April 14, 2024",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ViewPager2 pager = day.findViewById(R.id.day_pager);
        // Moves one page forward with no smooth scroll, so after settling the page shown is the
        // next day, Monday the 15th.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        settle();
        assertTrue(texts(page(day)).contains("April 2024\n15\nMonday\n"));

        Toolbar toolbar = page(day).findViewById(R.id.toolbar);
        // The today action is visible only while the page shows a date other than today. The last
        // assertion checks that it hides once the page reaches today.
        assertTrue(toolbar.getMenu().findItem(R.id.menu_today).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.menu_today, 0);
        settle();
        LocalDate today = LocalDate.now();
        // Checks only the day number between line breaks, because the month, year and weekday
        // depend on when the test runs.
        assertTrue(texts(page(day)).contains("\n" + today.getDayOfMonth() + "\n"));
        assertFalse(((Toolbar) page(day).findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_today).isVisible());
    }

    @Test
    public void listsTheNotesOfItsDateOnly() throws Exception {
        // Writes both notes on a worker thread. get() blocks until both inserts finish, so the
        // notes exist before the screen opens.
        Executors.newSingleThreadExecutor().submit(() -> {
            AppDatabase database = AppDatabase.getInstance(context);
            database.noteDao().insert(new NoteEntity("On the 14th", com.pr.khmersmartcalendar.utils.Utils.convertStringToDate("2024-04-14")));
            database.noteDao().insert(new NoteEntity("On the 15th", com.pr.khmersmartcalendar.utils.Utils.convertStringToDate("2024-04-15")));
        }).get();
        DayActivity day = openDay("2024-04-14");
        // The note list fills in some time after the page is built, so the test polls until the
        // 14th's note appears before it reads the page.
        waitFor(() -> texts(page(day)).contains("On the 14th"));
        String shown = texts(page(day));
        assertTrue(shown, shown.contains("On the 14th"));
        // The 15th's note is in the same database but must not show on the 14th.
        assertFalse(shown, shown.contains("On the 15th"));
    }

    @Test
    public void khmerDayScreenUsesKhmerTextAndNumerals() {
        // The language is stored before the activity opens, so the page is built in Khmer from the
        // start.
        Preferences.getInstance().setLanguage(context, "km");
        View page = page(openDay("2024-04-14"));
        String khmerDate = ((TextView) page.findViewById(R.id.textKhmerDate)).getText().toString();
        assertTrue(khmerDate, khmerDate.startsWith("ថ្ងៃអាទិត្យ ៦កើត ខែចេត្រ ឆ្នាំរោង ឆស័ក ពុទ្ធសករាជ ២៥៦៧"));
        assertEquals("ត្រូវនឹង ថ្ងៃទី១៤ ខែមេសា ឆ្នាំ២០២៤", ((TextView) page.findViewById(R.id.textNormalDate)).getText().toString());
        assertEquals("ពិធីបុណ្យចូលឆ្នាំថ្មី (វារៈវ័នបត)", ((TextView) page.findViewById(R.id.textHoliday)).getText().toString());
    }
}
