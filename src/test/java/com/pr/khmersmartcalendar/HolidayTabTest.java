/*
 * Opens the holiday tab of a freshly started app. It checks that the tab lists this year's
 * holidays under month headings, starting with January, and colours each date by whether the
 * holiday is public. It also checks that tapping a row produces an intent for DayActivity carrying
 * that holiday's date.
 */
package com.pr.khmersmartcalendar;

import static com.pr.khmersmartcalendar.TestHelper.settle;
import static com.pr.khmersmartcalendar.TestHelper.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pr.khmersmartcalendar.activity.DayActivity;
import com.pr.khmersmartcalendar.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HolidayTabTest {

    /**
     * Finds the first text view in the holiday list showing the name, and returns its parent, the
     * row that holds both the name and the date.
     */
    private static View row(MainActivity main, String name) {
        return (View) TestHelper.find(main.findViewById(R.id.recyclerview), name).get(0).getParent();
    }

    @Test
    public void listsThisYearsHolidaysByMonthAndOpensTheirDay() {
        TestHelper.freshStart();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_holiday);
        settle();

        String list = texts(main.findViewById(R.id.recyclerview));
        // The list opens with a month heading, so holidays are grouped by month in calendar order.
        assertTrue(list, list.startsWith("January\n"));
        assertTrue(list, list.contains("\nInternational New Year Day\n") && list.contains("\nFebruary\n"));
        View newYear = row(main, "International New Year Day");
        TextView newYearDate = newYear.findViewById(R.id.dateHoliday);
        // The date text starts with the two-digit day of the month, here "01" for New Year's Day.
        assertTrue(newYearDate.getText().toString().startsWith("01 "));
        assertEquals(0xFFE53935, newYearDate.getCurrentTextColor());
        // A holiday with a different date colour from the public one; LunarCalendarTest shows Meak
        // Bochea is not public from 2020 on.
        assertEquals(0xFF00A7FF, ((TextView) row(main, "Meak Bochea Day").findViewById(R.id.dateHoliday)).getCurrentTextColor());

        newYear.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DayActivity.class.getName(), intent.getComponent().getClassName());
        // The tab lists the current year, so the date sent is January 1 of the year the test runs.
        assertEquals(LocalDate.now().getYear() + "-01-01", intent.getStringExtra("date_key"));
    }
}
