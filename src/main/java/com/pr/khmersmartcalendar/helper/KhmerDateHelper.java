package com.pr.khmersmartcalendar.helper;

import com.pr.khmersmartcalendar.lunar_calendar.LunarDate;

import java.util.Calendar;

/**
 * A lazily created singleton that caches the LunarDate objects for the previous, current and next
 * year, plus one slot for any other year. getInstance has no locking, so it is not guarded against
 * concurrent first calls.
 */
public class KhmerDateHelper {
    private static KhmerDateHelper single_instance = null;

    private LunarDate cYear;
    private LunarDate nYear;
    private LunarDate pYear;
    private LunarDate tempYearObj;

    private KhmerDateHelper() {
    }

    public static KhmerDateHelper getInstance() {
        if (single_instance == null) {
            single_instance = new KhmerDateHelper();
        }
        return single_instance;
    }

    public LunarDate getKhmerDateForYear(int year) {
        LunarDate lunarDate;

        Calendar calendar = Calendar.getInstance();
        // The current year is read on every call. After the year changes, a cached cYear, nYear
        // or pYear of another year is made again for the year asked for.
        int cYearValue = calendar.get(Calendar.YEAR);
        int nYearValue = cYearValue + 1;
        int pYearValue = cYearValue - 1;

        if (year == cYearValue) {
            if (cYear == null || cYear.getNormalYear() != year) {
                cYear = new LunarDate(year);
            }
            lunarDate = cYear;
        } else if (year == nYearValue) {
            if (nYear == null || nYear.getNormalYear() != year) {
                nYear = new LunarDate(year);
            }
            lunarDate = nYear;
        } else if (year == pYearValue) {
            if (pYear == null || pYear.getNormalYear() != year) {
                pYear = new LunarDate(year);
            }
            lunarDate = pYear;
        } else {

            if (tempYearObj == null) {
                tempYearObj = new LunarDate(year);
            } else if (tempYearObj.getNormalYear() != year) {
                tempYearObj = new LunarDate(year);
            }

            lunarDate = tempYearObj;
        }

        return lunarDate;
    }
}
