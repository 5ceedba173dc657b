/*
 * Tests the calendar rules directly, without any screen. It checks the lunar day and month of
 * known dates, the lengths of the JAIS month and the leap month, seil days, the public flag of
 * holidays by year, and Khmer numerals and text after a language switch. Lunar days are written as
 * a number plus "k" for the waxing half or "r" for the waning half; the day screen renders "6k" as
 * "6 Waxing".
 */
package com.pr.khmersmartcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pr.khmersmartcalendar.helper.KhmerDateHelper;
import com.pr.khmersmartcalendar.helper.LanguageHelper;
import com.pr.khmersmartcalendar.lunar_calendar.HolidayDataModel;
import com.pr.khmersmartcalendar.lunar_calendar.Holidays;
import com.pr.khmersmartcalendar.lunar_calendar.LunarDate;
import com.pr.khmersmartcalendar.lunar_calendar.LunarDayHelper;
import com.pr.khmersmartcalendar.preferences.Preferences;
import com.pr.khmersmartcalendar.utils.LunarCalendarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The rules every date of the app rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class LunarCalendarTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the year from the first four characters of the date, then asks that year's LunarDate
     * for the day and month. The date is also the assertion message, so a failure names it.
     */
    private static void assertLunar(String date, String day, String month) {
        LunarDate lunar = KhmerDateHelper.getInstance().getKhmerDateForYear(Integer.parseInt(date.substring(0, 4)));
        assertEquals(date, day, lunar.getDay(date));
        assertEquals(date, month, lunar.getMonth(date));
    }

    @Test
    public void lunarDaysOfKnownDates() {
        // Matches the day screen's "6 Waxing, Chaet" for the same date.
        assertLunar("2024-04-14", "6k", "CHAET");
        // MEAK's waning half has 14 days, PHUTROBOT's 15
        assertLunar("2024-03-09", "14r", "MEAK");
        assertLunar("2024-03-10", "1k", "PHAGAUN");
        assertLunar("2024-10-02", "15r", "PHUTROBOT");
        assertLunar("2024-10-03", "1k", "ASUJ");
        // JAIS ends on 14 in 2024 and on 15 in 2025
        assertEquals(14, new LunarDate(2024).getJaisMonthEnd());
        assertLunar("2024-07-05", "14r", "JAIS");
        assertLunar("2024-07-06", "1k", "ASHAD");
        assertEquals(15, new LunarDate(2025).getJaisMonthEnd());
        assertLunar("2025-06-25", "15r", "JAIS");
        // 2023 has the extra month: BADHAMASAD and THUTIYASAD in place of ASHAD
        assertLunar("2023-06-18", "1k", "BADHAMASAD");
        assertLunar("2023-07-18", "1k", "THUTIYASAD");
        assertLunar("2023-08-17", "1k", "SRAP");
    }

    @Test
    public void seilDays() {
        // Each case is the last day of a waning half or 8k, or just misses one. For example,
        // 2024-10-01 is 14r, but that half runs to 15, so only 2024-10-02 counts.
        assertTrue(new LunarDayHelper(context, "2024-04-16").getSeilDay()); // 8k
        assertTrue(new LunarDayHelper(context, "2024-05-07").getSeilDay()); // 14r, last of CHAET
        assertFalse(new LunarDayHelper(context, "2024-10-01").getSeilDay()); // 14r of a 15-day half
        assertTrue(new LunarDayHelper(context, "2024-10-02").getSeilDay()); // 15r
        assertTrue(new LunarDayHelper(context, "2024-07-05").getSeilDay()); // JAIS ending on 14
        assertFalse(new LunarDayHelper(context, "2025-06-24").getSeilDay()); // JAIS ending on 15
        assertFalse(new LunarDayHelper(context, "2024-04-15").getSeilDay());
    }

    /**
     * Searches every day of the month's holiday map for the name. Unlike pickMonth, this month
     * number is one-based, so 2 is February, as the 2019-02-19 result shows.
     */
    private HolidayDataModel holiday(int year, int month, String name) {
        Map<String, ArrayList<HolidayDataModel>> days = Holidays.getInstance().generateHolidayMapForMonth(context, month, year);
        for (List<HolidayDataModel> holidays : days.values()) {
            for (HolidayDataModel holiday : holidays) {
                if (holiday.getName().equals(name)) {
                    return holiday;
                }
            }
        }
        // Fails with the name and the month asked for, rather than returning null.
        throw new AssertionError(name + " not in " + year + "-" + month);
    }

    @Test
    public void publicFlagChangesIn2020() {
        String meakBochea = context.getString(R.string.meak_bo_jea);
        // In 2019 the holiday falls on February 19, and the next line shows it was still public
        // then.
        assertEquals("2019-02-19", holiday(2019, 2, meakBochea).getDate());
        assertTrue(holiday(2019, 2, meakBochea).isPublic);
        assertFalse(holiday(2024, 2, meakBochea).isPublic);
        assertTrue(holiday(2024, 4, context.getString(R.string.april_16)).isPublic);
        assertFalse(holiday(2024, 9, context.getString(R.string.ben_1)).isPublic);
    }

    @Test
    public void khmerNumeralsAndLanguageSwitch() {
        // Each digit of 2567 is swapped for its Khmer digit.
        assertEquals("២៥៦៧", LunarCalendarUtils.convertNumberToKhmer(2567));
        assertEquals("Pisak", context.getString(R.string.VESAK));
        // With English set, the time text comes back unchanged.
        assertEquals("8:48 PM", LanguageHelper.getTime(context, "8:48 PM"));

        // setLanguage stores the choice, and setLocale then applies it to this context. After
        // that, getString and getTime on the following lines return Khmer.
        Preferences.getInstance().setLanguage(context, "km");
        LanguageHelper.setLocale(context);
        assertEquals("ពិសាខ", context.getString(R.string.VESAK));
        assertEquals("៨:៤៨ ល្ងាច", LanguageHelper.getTime(context, "8:48 PM"));
        // The Buddhist Era year for 2024-04-14 is 2567, so it shows in Khmer digits once Khmer is
        // set.
        assertEquals("២៥៦៧", new LunarDayHelper(context, "2024-04-14").getKhmerYear());
    }
}
