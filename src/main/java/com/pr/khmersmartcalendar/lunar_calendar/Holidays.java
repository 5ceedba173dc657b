/*
 * Builds, for one Gregorian month and year, a map from zero-padded "yyyy-MM-dd" date strings to
 * the holiday entries on those dates, and caches it until a different month or year is requested.
 * generateHolidayMapForMonth clears a working map of name lists and fills it from three generators
 * in a fixed order: fixed Gregorian dates, dates found by their Khmer lunar day and month, then a
 * per-year table of hard-coded dates. It then turns each name list into HolidayDataModel objects,
 * with a true or false flag chosen by name and year. getHoliday reads from the result of the last
 * build.
 */
package com.pr.khmersmartcalendar.lunar_calendar;

import android.content.Context;
import android.util.Log;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.helper.KhmerDateHelper;
import com.pr.khmersmartcalendar.helper.LanguageHelper;
import com.pr.khmersmartcalendar.utils.LunarCalendarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds the holiday constants, one shared instance and the per-month cache built by
 * generateHolidayMapForMonth. The constructor is private, so callers reach the instance through
 * getInstance, and every such caller shares the cache fields below.
 */
public class Holidays {

    /**
     * Month-and-day suffixes in "MM-dd" form. Each is prefixed with the year and a hyphen before
     * comparison, so in 2021 NEW_YEAR is matched against "2021-01-01". The zero padding here must
     * match the padding that generateHolidayBaseOnNormalDate builds, or no date will ever equal
     * the suffix.
     */
    private static final String NEW_YEAR = "01-01";
    private static final String SEVEN_MAKARA = "01-07";
    private static final String EIGHT_MARCH = "03-08";
    private static final String APRIL_13 = "04-13";
    private static final String APRIL_14 = "04-14";
    private static final String APRIL_15 = "04-15";
    private static final String APRIL_16 = "04-16";
    private static final String MAY_1 = "05-01";
    private static final String MAY_13 = "05-13";
    private static final String MAY_14 = "05-14";
    private static final String MAY_15 = "05-15";
    private static final String MAY_20 = "05-20";
    private static final String JUNE_1 = "06-01";
    private static final String JUNE_18 = "06-18";
    private static final String SEPTEMBER_24 = "09-24";
    private static final String OCTOBER_15 = "10-15";
    private static final String OCTOBER_23 = "10-23";
    private static final String OCTOBER_29 = "10-29";
    private static final String NOVEMBER_9 = "11-09";
    private static final String DECEMBER_10 = "12-10";

    /**
     * Complete "yyyy-MM-dd" dates, one per year from 2017 to 2025. generateChineseHoliday reads
     * each one only when its year and month switch reaches it, and years without a constant here
     * get no entry of this kind.
     */
    private static final String SEN_CHINESE_NEW_YEAR_2017 = "2017-01-27";
    private static final String SEN_CHINESE_NEW_YEAR_2018 = "2018-02-15";
    private static final String SEN_CHINESE_NEW_YEAR_2019 = "2019-02-04";
    private static final String SEN_CHINESE_NEW_YEAR_2020 = "2020-01-24";
    private static final String SEN_CHINESE_NEW_YEAR_2021 = "2021-02-11";
    private static final String SEN_CHINESE_NEW_YEAR_2022 = "2022-01-31";
    private static final String SEN_CHINESE_NEW_YEAR_2023 = "2023-01-21";
    private static final String SEN_CHINESE_NEW_YEAR_2024 = "2024-02-09";
    private static final String SEN_CHINESE_NEW_YEAR_2025 = "2025-01-28";

    /**
     * Three consecutive dates per year, each of which receives the chinese_new_year text. In 2022
     * the Sen date falls in January and these three fall in February, which is why that year's
     * switch splits them across two month branches.
     */
    private static final String CHINESE_NEW_YEAR_DAY_1_2017 = "2017-01-28";
    private static final String CHINESE_NEW_YEAR_DAY_2_2017 = "2017-01-29";
    private static final String CHINESE_NEW_YEAR_DAY_3_2017 = "2017-01-30";

    private static final String CHINESE_NEW_YEAR_DAY_1_2018 = "2018-02-16";
    private static final String CHINESE_NEW_YEAR_DAY_2_2018 = "2018-02-17";
    private static final String CHINESE_NEW_YEAR_DAY_3_2018 = "2018-02-18";

    private static final String CHINESE_NEW_YEAR_DAY_1_2019 = "2019-02-05";
    private static final String CHINESE_NEW_YEAR_DAY_2_2019 = "2019-02-06";
    private static final String CHINESE_NEW_YEAR_DAY_3_2019 = "2019-02-07";

    private static final String CHINESE_NEW_YEAR_DAY_1_2020 = "2020-01-25";
    private static final String CHINESE_NEW_YEAR_DAY_2_2020 = "2020-01-26";
    private static final String CHINESE_NEW_YEAR_DAY_3_2020 = "2020-01-27";

    private static final String CHINESE_NEW_YEAR_DAY_1_2021 = "2021-02-12";
    private static final String CHINESE_NEW_YEAR_DAY_2_2021 = "2021-02-13";
    private static final String CHINESE_NEW_YEAR_DAY_3_2021 = "2021-02-14";

    private static final String CHINESE_NEW_YEAR_DAY_1_2022 = "2022-02-01";
    private static final String CHINESE_NEW_YEAR_DAY_2_2022 = "2022-02-02";
    private static final String CHINESE_NEW_YEAR_DAY_3_2022 = "2022-02-03";

    private static final String CHINESE_NEW_YEAR_DAY_1_2023 = "2023-01-22";
    private static final String CHINESE_NEW_YEAR_DAY_2_2023 = "2023-01-23";
    private static final String CHINESE_NEW_YEAR_DAY_3_2023 = "2023-01-24";

    private static final String CHINESE_NEW_YEAR_DAY_1_2024 = "2024-02-10";
    private static final String CHINESE_NEW_YEAR_DAY_2_2024 = "2024-02-11";
    private static final String CHINESE_NEW_YEAR_DAY_3_2024 = "2024-02-12";

    private static final String CHINESE_NEW_YEAR_DAY_1_2025 = "2025-01-29";
    private static final String CHINESE_NEW_YEAR_DAY_2_2025 = "2025-01-30";
    private static final String CHINESE_NEW_YEAR_DAY_3_2025 = "2025-01-31";



    /**
     * Each array is {day, month}. Index 0 is a day number with a k or r suffix and index 1 is a
     * month name, and both are compared case-insensitively with the strings LunarDate returns for
     * a date. A date matches only when both parts agree.
     */
    private static final String[] MEAK_BO_JEA = {"15k", "MEAK"};
    private static final String[] PI_SAK_BO_JEA = {"15k", "VESAK"};
    private static final String[] JROT_PRAS_NANG_KOL = {"4r", "VESAK"};

    /**
     * Three lunar days that each add the same phum_ben text: two in PHUTROBOT, then the first day
     * of ASUJ.
     */
    private static final String[] PHUM_BEN_1 = {"14r", "PHUTROBOT"};
    private static final String[] PHUM_BEN_2 = {"15r", "PHUTROBOT"};
    private static final String[] PHUM_BEN_3 = {"1k", "ASUJ"};

    /**
     * Three lunar days that each add the same om_tuk text: two in KADHEK with a k suffix, then day
     * 1r of the same month.
     */
    private static final String[] OUM_TUK_1 = {"14k", "KADHEK"};
    private static final String[] OUM_TUK_2 = {"15k", "KADHEK"};
    private static final String[] OUM_TUK_3 = {"1r", "KADHEK"};

    /**
     * Days 1r to 13r of PHUTROBOT. In generateHolidayBaseOnKhmerDate each one maps to its own
     * ben_N string resource, so a month covering all of these days gives thirteen separate
     * entries.
     */
    private static final String[] BEN_1 = {"1r", "PHUTROBOT"};
    private static final String[] BEN_2 = {"2r", "PHUTROBOT"};
    private static final String[] BEN_3 = {"3r", "PHUTROBOT"};
    private static final String[] BEN_4 = {"4r", "PHUTROBOT"};
    private static final String[] BEN_5 = {"5r", "PHUTROBOT"};
    private static final String[] BEN_6 = {"6r", "PHUTROBOT"};
    private static final String[] BEN_7 = {"7r", "PHUTROBOT"};
    private static final String[] BEN_8 = {"8r", "PHUTROBOT"};
    private static final String[] BEN_9 = {"9r", "PHUTROBOT"};
    private static final String[] BEN_10 = {"10r", "PHUTROBOT"};
    private static final String[] BEN_11 = {"11r", "PHUTROBOT"};
    private static final String[] BEN_12 = {"12r", "PHUTROBOT"};
    private static final String[] BEN_13 = {"13r", "PHUTROBOT"};

    /**
     * Both pairs add the same jo_pras_vosa text, one for day 1r in ASHAD and one for day 1r in
     * THUTIYASAD. The entry therefore appears on each date that LunarDate reports as 1r of either
     * month.
     */
    private static final String[] JO_PRAS_VOSA = {"1r", "ASHAD"};
    private static final String[] JO_PRAS_VOSA_SEPERATE = {"1r", "THUTIYASAD"};
    /**
     * Day 15k of ASUJ adds jenh_pras_vosa. It shares the month ASUJ with PHUM_BEN_3 and KATEN but
     * not their day, so the three never match the same date.
     */
    private static final String[] JENH_PRAS_VOSA = {"15k", "ASUJ"};

    /**
     * Day 1r of ASUJ adds the kathen text, which the flag pass marks false in every year.
     */
    private static final String[]   KATEN = {"1r", "ASUJ"};

    /**
     * Full dates per year used by generateChineseHoliday. There is no 2019 value here or in the
     * Pras Kae group, so that year's switch case handles only February.
     */
    private static final String SEN_KBAL_TEK_2018 = "2018-08-25";
    private static final String SEN_KBAL_TEK_2020 = "2020-09-02";
    private static final String SEN_KBAL_TEK_2021 = "2021-08-22";
    private static final String SEN_KBAL_TEK_2022 = "2022-08-12";
    private static final String SEN_KBAL_TEK_2023 = "2023-08-30";
    private static final String SEN_KBAL_TEK_2024 = "2024-08-18";
    private static final String SEN_KBAL_TEK_2025 = "2025-09-06";

    /**
     * Each year's Pras Kae date falls in the month after its Kbal Tek date. generateChineseHoliday
     * picks the branch by that month: 9 for 2018 and for 2021 to 2024, and 10 for 2020 and 2025.
     */
    private static final String SEN_PRAS_KAE_2018 = "2018-09-24";
    private static final String SEN_PRAS_KAE_2020 = "2020-10-01";
    private static final String SEN_PRAS_KAE_2021 = "2021-09-21";
    private static final String SEN_PRAS_KAE_2022 = "2022-09-10";
    private static final String SEN_PRAS_KAE_2023 = "2023-09-29";
    private static final String SEN_PRAS_KAE_2024 = "2024-09-17";
    private static final String SEN_PRAS_KAE_2025 = "2025-10-06";


    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no lazy
     * check.
     */
    private static Holidays instance = new Holidays();
    /**
     * Working map from a date string to the holiday names for the month being built. Being a
     * TreeMap, it iterates in ascending key order, and the fixed-width zero-padded keys sort the
     * same way as calendar dates, so the conversion loop visits the days in order.
     */
    private Map<String, ArrayList<String>> holiday = new TreeMap<>();
    /**
     * Result map handed to callers. It uses the same date keys as holiday, and each value is the
     * HolidayDataModel list converted from that date's name list. A HashMap keeps no key order, so
     * a caller that needs the dates in order must sort them itself.
     */
    private Map<String, ArrayList<HolidayDataModel>> holidayMap = new HashMap<>();
    /**
     * Month and year of the last build. Both start at -1, which matches no month from 1 to 12, so
     * the first call for a real month always builds.
     */
    private int oldMonth = -1;
    private int oldYear = -1;

    /**
     * Private, so the static field holds the only instance.
     */
    private Holidays() {
    }

    /**
     * Returns the shared instance. Its cache survives between calls, so alternating calls for two
     * different months rebuild each time, while repeated calls for the same month reuse the
     * result.
     */
    public static Holidays getInstance() {
        return instance;
    }


    /**
     * Returns the holiday map for the given month (1 to 12, as the padding and the month checks in
     * the generators assume) and year. It rebuilds only when either value differs from the last
     * call. The cache key ignores the Context, so strings read through the Context of the building
     * call stay in the result until the month or year changes. The returned object is the
     * holidayMap field itself rather than a copy, so its contents change on the next rebuild.
     */
    public Map<String, ArrayList<HolidayDataModel>> generateHolidayMapForMonth(Context context, int month, int year) {
        // Any change in month or year wipes both maps before anything is generated, so no entry
        // from the previous month survives. An unchanged pair skips straight to the return.
        if (oldMonth != month || oldYear != year) {
            holiday.clear();
            holidayMap.clear();
            // The new pair is recorded before generation, so from here on it describes the map
            // being built.
            oldMonth = month;
            oldYear = year;

            // The order matters. The fixed-date generator and addKhmerNewYear store lists with
            // put, which replaces anything already at that date, while the two later generators
            // append to an existing list. Running them in this order puts fixed-date names first
            // in a list, and lunar or table names are added after them instead of being
            // overwritten.
            generateHolidayBaseOnNormalDate(context, month, year);
            // Adds entries for days whose Khmer lunar day and month match a rule array. A date
            // that already holds a fixed holiday, such as a lunar rule falling on 1 May, keeps
            // that name and gains the lunar name after it.
            generateHolidayBaseOnKhmerDate(context, month, year);
            // Adds the per-year table dates for 2017 to 2025; other years add nothing at this
            // step.
            generateChineseHoliday(context, month, year);

            // Converts every name list into HolidayDataModel objects, visiting the dates in
            // TreeMap order. Each name is classed separately, so one date can hold entries with
            // different flags.
            for (Map.Entry<String, ArrayList<String>> entry : holiday.entrySet()) {
                String key = entry.getKey();
                ArrayList<String> value = entry.getValue();
                ArrayList<HolidayDataModel> temp = new ArrayList<>();

                // Each name is compared case-insensitively with the current text of several string
                // resources, so the classing depends on those localized strings being distinct. A
                // name that equals none of them falls through to the year-based branch.
                for (String name : value) {
                    // The names in this chain take false as the third argument in every year: the
                    // jo_pras_vosa text, the three Chinese-table texts, jenh_pras_vosa, ben_1 to
                    // ben_13 and kathen. Names such as phum_ben or om_tuk are not in the chain and
                    // go to the else branch.
                    if (name.equalsIgnoreCase(context.getString(R.string.jo_pras_vosa))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.sen_chinese_new_year))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.chinese_new_year))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.sen_kbal_tek))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.sen_pras_kae))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.jenh_pras_vosa))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.ben_1))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.ben_2))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.ben_3))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.ben_4))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.ben_5))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.ben_6))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.ben_7))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.ben_8))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.ben_9))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.ben_10))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.ben_11))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.ben_12))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.ben_13))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else if (name.equalsIgnoreCase(context.getString(R.string.kathen))) {
                        temp.add(new HolidayDataModel(key, name, false));
                    } else {
                        // Only names outside the chain above reach this point. From 2020 on, five
                        // more names also take false, and before 2020 every remaining name takes
                        // true. For example, a meak_bo_jea entry is true in 2019 and false in
                        // 2020, while an om_tuk entry is true in both years.
                        if (year >= 2020) {
                            // The five year-gated names are meak_bo_jea, may_20, june_1,
                            // december_10 and october_23. Other fixed names, such as jan_1,
                            // march_8 or the may_13_14_15 text, are not among them.
                            if (name.equalsIgnoreCase(context.getString(R.string.meak_bo_jea))) {
                                temp.add(new HolidayDataModel(key, name, false));
                            } else if (name.equalsIgnoreCase(context.getString(R.string.may_20))) {
                                temp.add(new HolidayDataModel(key, name, false));
                            } else if (name.equalsIgnoreCase(context.getString(R.string.june_1))) {
                                //////// International Children's Day /////////////
                                temp.add(new HolidayDataModel(key, name, false));
                            } else if (name.equalsIgnoreCase(context.getString(R.string.december_10))) {
                                //////// International Human Rights Day /////////////
                                temp.add(new HolidayDataModel(key, name, false));
                            } else if (name.equalsIgnoreCase(context.getString(R.string.october_23))) {
                                temp.add(new HolidayDataModel(key, name, false));
                            } else {
                                // From 2020 on, every other name takes true. This includes fixed
                                // dates such as jan_1 or may_1, the New Year text with its time,
                                // and the pi_sak_bo_jea, phum_ben and om_tuk entries.
                                temp.add(new HolidayDataModel(key, name, true));
                            }
                        } else {
                            // Before 2020, every name not caught by the year-independent chain
                            // gets the true flag.
                            temp.add(new HolidayDataModel(key, name, true));
                        }
                    }
                }

                // Writes the date's converted list into holidayMap. The map was cleared at the
                // start of the rebuild and each key appears once in holiday, so each date is
                // written only once.
                holidayMap.put(key, temp);
            }

            // Debug logs of the month built and of how many dates hold at least one name. They run
            // only on a rebuild, never on a cache hit.
            Log.d(getClass().getSimpleName(), "Generate holiday content for " + year + "-" + month + " .........");
            Log.d(getClass().getSimpleName(), "Holiday size: " + holiday.size());
        }

        // Returned on both paths. For a year before 1993 every generator returns early, so this
        // map is empty rather than null.
        return holidayMap;
    }

    /**
     * Walks every day of the month and stores a single-name list for each day that matches a fixed
     * Gregorian holiday, with some entries limited to certain years. It stores with put, so it
     * must run before the generators that append. The suffix constants and the April dates of
     * addKhmerNewYear are all different, so at most one name lands on a date here.
     */
    private void generateHolidayBaseOnNormalDate(final Context c, int month, int year) {
        // Years before 1993 get no fixed holidays, and the other two generators apply the same
        // cutoff.
        if (year < 1993)
            return;

        String prefixDate;
        // Builds the "yyyy-MM-" prefix with a zero-padded month. For example, month 4 of 2020
        // gives "2020-04-" and month 11 gives "2020-11-", which matches the "MM-dd" constants once
        // the day is added.
        if (month < 10) {
            prefixDate = year + "-" + "0" + month + "-";
        } else {
            prefixDate = year + "-" + month + "-";
        }

        // Upper bound of the day loop, taken from LunarCalendarUtils for this month and year. Days
        // 1 through that value are checked.
        int lastDay = LunarCalendarUtils.getMonthEnd(month, year);
        // Inclusive loop from day 1. Each pass builds the full date string once and runs every
        // fixed check against it.
        for (int i = 1; i <= lastDay; i++) {
            String date;
            // The day is padded in the same way, so day 7 of April 2020 becomes "2020-04-07".
            if (i < 10) {
                date = prefixDate + "0" + i;
            } else {
                date = prefixDate + i;
            }

            // Every fixed check compares the built date with the year, a hyphen and the suffix.
            // Both strings hold only digits and hyphens, so equalsIgnoreCase acts as plain
            // equality here.
            if (date.equalsIgnoreCase(year + "-" + NEW_YEAR)) {
                // Double-brace initialisation: an anonymous ArrayList subclass adds one name in
                // its initialiser. The list is mutable, which the later generators rely on when
                // they append to it.
                holiday.put(date, new ArrayList<String>() {{
                    add(c.getString(R.string.jan_1));
                }});
            }

            // January 7 gets the jan_7 resource text in every year from 1993 on.
            if (date.equalsIgnoreCase(year + "-" + SEVEN_MAKARA)) {
                holiday.put(date, new ArrayList<String>() {{
                    add(c.getString(R.string.jan_7));
                }});
            }

            // March 8 likewise has no limit beyond the 1993 cutoff.
            if (date.equalsIgnoreCase(year + "-" + EIGHT_MARCH)) {
                holiday.put(date, new ArrayList<String>() {{
                    add(c.getString(R.string.march_8));
                }});
            }

            // Called for every day of every month, but it stores something only when the date is
            // 13 to 16 April of this year, so other months pass through unchanged.
            addKhmerNewYear(c, date, year);

            // May 1 in all years from 1993, flagged true by the conversion pass.
            if (date.equalsIgnoreCase(year + "-" + MAY_1)) {
                holiday.put(date, new ArrayList<String>() {{
                    add(c.getString(R.string.may_1));
                }});
            }

            // May 13 and May 15 are added only up to 2019, while May 14 below has no year limit.
            // So May 2020 holds one may_13_14_15 entry, on the 14th, and May 2019 holds three.
            if (year <= 2019) {
                if (date.equalsIgnoreCase(year + "-" + MAY_13)) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.may_13_14_15));
                    }});
                }
            }
            // No year check here: the 14th carries the may_13_14_15 text in every year.
            if (date.equalsIgnoreCase(year + "-" + MAY_14)) {
                holiday.put(date, new ArrayList<String>() {{
                    add(c.getString(R.string.may_13_14_15));
                }});
            }
            if (year <= 2019) {
                if (date.equalsIgnoreCase(year + "-" + MAY_15)) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.may_13_14_15));
                    }});
                }
            }

            // May 20 starts in 2018, so in 2017 and earlier that date has no fixed entry.
            if (year >= 2018) {
                if (date.equalsIgnoreCase(year + "-" + MAY_20)) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.may_20));
                    }});
                }
            }

            // June 1 in all years; the conversion pass flags it false from 2020 on.
            if (date.equalsIgnoreCase(year + "-" + JUNE_1)) {
                holiday.put(date, new ArrayList<String>() {{
                    add(c.getString(R.string.june_1));
                }});
            }

            // June 18 and the September, October and November checks below have no year bound
            // beyond the 1993 cutoff.
            if (date.equalsIgnoreCase(year + "-" + JUNE_18)) {
                holiday.put(date, new ArrayList<String>() {{
                    add(c.getString(R.string.june_18));
                }});
            }

            if (date.equalsIgnoreCase(year + "-" + SEPTEMBER_24)) {
                holiday.put(date, new ArrayList<String>() {{
                    add(c.getString(R.string.september_24));
                }});
            }

            if (date.equalsIgnoreCase(year + "-" + OCTOBER_15)) {
                holiday.put(date, new ArrayList<String>() {{
                    add(c.getString(R.string.october_15));
                }});
            }

            // October 23 is added every year, but its flag changes in 2020, like the other names
            // in the year-gated list.
            if (date.equalsIgnoreCase(year + "-" + OCTOBER_23)) {
                holiday.put(date, new ArrayList<String>() {{
                    add(c.getString(R.string.october_23));
                }});
            }

            // October 29 and November 9 below are not in any false list, so they are flagged true
            // in every year.
            if (date.equalsIgnoreCase(year + "-" + OCTOBER_29)) {
                holiday.put(date, new ArrayList<String>() {{
                    add(c.getString(R.string.october_29));
                }});
            }

            if (date.equalsIgnoreCase(year + "-" + NOVEMBER_9)) {
                holiday.put(date, new ArrayList<String>() {{
                    add(c.getString(R.string.november_9));
                }});
            }

            // December 10 is the last fixed check, and its flag is also false from 2020 on.
            if (date.equalsIgnoreCase(year + "-" + DECEMBER_10)) {
                holiday.put(date, new ArrayList<String>() {{
                    add(c.getString(R.string.december_10));
                }});
            }
        }
    }

    /**
     * Stores the Khmer New Year texts for 13 to 16 April of the given year with put, so each
     * matching day holds exactly one name from here. In 2016, 2020, 2024 and 2028 the first day
     * and its time are placed on April 13; in other years they go on April 14. The date must
     * already be in the "yyyy-MM-dd" form that the caller builds.
     */
    private void addKhmerNewYear(final Context c, String date, int year) {
        // Both parts come from string resources, so the texts follow whatever locale the Context
        // has at the time of the build.
        String str_golden_day = c.getString(R.string.april_13_or_14);
        String str_maha_sangkran = c.getString(R.string.maha_sangkran);
        // newYearWithTime is the New Year text followed by the time resource and a clock time. For
        // example: "<golden day> (<maha sangkran>) <time> " plus the localized "8:48 PM" in 2020.
        // newYearWithoutTime is the same text with no time part.
        final String newYearWithTime = str_golden_day + " (" + str_maha_sangkran + ") " + c.getString(R.string.time) + " ";
        final String newYearWithoutTime = str_golden_day + " (" + str_maha_sangkran + ")";

        // The four years are listed one by one, and the switch below has a case for each, so no
        // year in this branch is left without a time.
        if (year == 2016 || year == 2020 || year == 2024 || year == 2028) {
            if (date.equalsIgnoreCase(year + "-" + APRIL_13)) {
                // Picks the clock time string passed to LanguageHelper.getTime; its result is
                // appended after newYearWithTime.
                switch (year) {
                    case 2016:
                        holiday.put(date, new ArrayList<String>() {{
                            add(newYearWithTime + LanguageHelper.getTime(c, "8:00 PM"));
                        }});
                        break;
                    case 2020:
                        holiday.put(date, new ArrayList<String>() {{
                            add(newYearWithTime + LanguageHelper.getTime(c, "8:48 PM"));
                        }});
                        break;
                    case 2024:
                        holiday.put(date, new ArrayList<String>() {{
                            add(newYearWithTime + LanguageHelper.getTime(c, "10:24 PM"));
                        }});
                        break;
                    case 2028:
                        holiday.put(date, new ArrayList<String>() {{
                            add(newYearWithTime + LanguageHelper.getTime(c, "11:12 PM"));
                        }});
                        break;
                }
            }

            // In these four years April 14 gets the april_15 resource text, the same text that
            // April 15 receives below, instead of the first-day text.
            if (date.equalsIgnoreCase(year + "-" + APRIL_14)) {
                holiday.put(date, new ArrayList<String>() {{
                    add(c.getString(R.string.april_15));
                }});
            }
        } else {
            // For years outside the four April 13 years, April 14 carries the first-day text.
            // Years with a known time get that time, and every other year gets newYearWithoutTime.
            if (date.equalsIgnoreCase(year + "-" + APRIL_14)) {
                switch (year) {
                    case 2017:
                        holiday.put(date, new ArrayList<String>() {{
                            add(newYearWithTime + LanguageHelper.getTime(c, "3:12 AM"));
                        }});
                        break;
                    case 2018:
                        holiday.put(date, new ArrayList<String>() {{
                            add(newYearWithTime + LanguageHelper.getTime(c, "9:12 AM"));
                        }});
                        break;
                    case 2019:
                        holiday.put(date, new ArrayList<String>() {{
                            add(newYearWithTime + LanguageHelper.getTime(c, "3:12 PM"));
                        }});
                        break;
                    case 2021:
                        holiday.put(date, new ArrayList<String>() {{
                            add(newYearWithTime + LanguageHelper.getTime(c, "4:00 AM"));
                        }});
                        break;
                    case 2022:
                        holiday.put(date, new ArrayList<String>() {{
                            add(newYearWithTime + LanguageHelper.getTime(c, "10:00 AM"));
                        }});
                        break;
                    case 2023:
                        holiday.put(date, new ArrayList<String>() {{
                            add(newYearWithTime + LanguageHelper.getTime(c, "4:00 PM"));
                        }});
                        break;
                    case 2025:
                        holiday.put(date, new ArrayList<String>() {{
                            add(newYearWithTime + LanguageHelper.getTime(c, "4:48 AM"));
                        }});
                        break;
                    case 2026:
                        holiday.put(date, new ArrayList<String>() {{
                            add(newYearWithTime + LanguageHelper.getTime(c, "10:48 AM"));
                        }});
                        break;
                    case 2027:
                        holiday.put(date, new ArrayList<String>() {{
                            add(newYearWithTime + LanguageHelper.getTime(c, "4:48 PM"));
                        }});
                        break;
                    case 2029:
                        holiday.put(date, new ArrayList<String>() {{
                            add(newYearWithTime + LanguageHelper.getTime(c, "5:36 AM"));
                        }});
                        break;
                    case 2030:
                        holiday.put(date, new ArrayList<String>() {{
                            add(newYearWithTime + LanguageHelper.getTime(c, "11:36 AM"));
                        }});
                        break;
                    default:
                        holiday.put(date, new ArrayList<String>() {{
                            add(newYearWithoutTime);
                        }});
                        break;
                }
            }
        }

        // April 15 and 16 are set in every year, outside the four-year split. No earlier check in
        // this method stores anything on those dates.
        if (date.equalsIgnoreCase(year + "-" + APRIL_15)) {
            holiday.put(date, new ArrayList<String>() {{
                add(c.getString(R.string.april_15));
            }});
        }

        // April 16 uses its own april_16 text. In an April 2021 build, for example, the 14th holds
        // the first-day text with 4:00 AM, the 15th the april_15 text and the 16th the april_16
        // text, while the 13th gets nothing from this method.
        if (date.equalsIgnoreCase(year + "-" + APRIL_16)) {
            holiday.put(date, new ArrayList<String>() {{
                add(c.getString(R.string.april_16));
            }});
        }
    }

    /**
     * Looks up the Khmer lunar day and month of each day in the month. For each rule array
     * matching both, it appends the rule's name to the date's list or starts a new list. Every
     * rule is checked on every day, and no two rule arrays share a day-month pair, so this method
     * adds at most one name per date.
     */
    private void generateHolidayBaseOnKhmerDate(final Context c, int month, int year) {
        // Same 1993 cutoff as the fixed-date generator.
        if (year < 1993)
            return;

        /// Khmer dates of the whole year ///
        LunarDate khmerDateForYear = KhmerDateHelper.getInstance().getKhmerDateForYear(year);

        /// Normal date in format yyyy-MM-dd ///
        String prefixDate;
        // Same zero-padded prefix as the fixed-date generator, so the keys from both methods agree
        // and the append step finds the earlier list.
        if (month < 10) {
            prefixDate = year + "-" + "0" + month + "-";
        } else {
            prefixDate = year + "-" + month + "-";
        }

        // The day count comes from the same helper, so both generators cover the same days.
        int lastDay = LunarCalendarUtils.getMonthEnd(month, year);

        // Same inclusive day loop. The dates are rebuilt here rather than shared with the
        // fixed-date generator, so both loops must keep the identical format.
        for (int i = 1; i <= lastDay; i++) {
            String date;
            if (i < 10) {
                date = prefixDate + "0" + i;
            } else {
                date = prefixDate + i;
            }

            /// Khmer date format:  day + r/k, month /////
            String khmerMonth = khmerDateForYear.getMonth(date);
            // When getDay returns null, the day is skipped before khmerMonth is used in any
            // comparison.
            String khmerDay = khmerDateForYear.getDay(date);
            if (khmerDay == null) {
                continue;
            }

            /// -- Make Bo Jea -> 15k + MEAK -- /////
            /// -- Buddhism Day -> 15k + VESAK -- /////
            /// -- Jrot Pras Nang Kol -> 4r + VESAK -- /////

            if (khmerDay.equalsIgnoreCase(MEAK_BO_JEA[0]) && khmerMonth.equalsIgnoreCase(MEAK_BO_JEA[1])) {
                // Append-or-create step used by every rule here. It scans the existing keys for
                // this date; if one is found, it adds the name to that list and stops. Otherwise
                // the block after the loop stores a new one-element list. The keys and the date
                // share one format, so the scan finds the same key a direct get would.
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.meak_bo_jea));
                        isAdded = true;
                        break;
                    }
                }

                // Reached only when no earlier generator and no earlier rule stored this date.
                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.meak_bo_jea));
                    }});
                }
            }

            // Day 15k of VESAK adds the pi_sak_bo_jea text. This name is in neither false list, so
            // the conversion pass gives it true in every year.
            if (khmerDay.equalsIgnoreCase(PI_SAK_BO_JEA[0]) && khmerMonth.equalsIgnoreCase(PI_SAK_BO_JEA[1])) {
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.pi_sak_bo_jea));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.pi_sak_bo_jea));
                    }});
                }
            }

            // Day 4r of VESAK adds jrot_pras_nang_kol, which is also flagged true in every year.
            if (khmerDay.equalsIgnoreCase(JROT_PRAS_NANG_KOL[0]) && khmerMonth.equalsIgnoreCase(JROT_PRAS_NANG_KOL[1])) {
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.jrot_pras_nang_kol));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.jrot_pras_nang_kol));
                    }});
                }
            }

            // Ben
            if (khmerDay.equalsIgnoreCase(BEN_1[0]) && khmerMonth.equalsIgnoreCase(BEN_1[1])) {
                // First of the thirteen PHUTROBOT rules. Days 1r to 13r each add their own ben_N
                // text, and the conversion pass marks all of them false.
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.ben_1));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.ben_1));
                    }});
                }
            }

            // The ben rules run in day order, but each date has a single lunar day, so at most one
            // of them matches per date.
            if (khmerDay.equalsIgnoreCase(BEN_2[0]) && khmerMonth.equalsIgnoreCase(BEN_2[1])) {
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.ben_2));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.ben_2));
                    }});
                }
            }

            if (khmerDay.equalsIgnoreCase(BEN_3[0]) && khmerMonth.equalsIgnoreCase(BEN_3[1])) {
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.ben_3));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.ben_3));
                    }});
                }
            }

            if (khmerDay.equalsIgnoreCase(BEN_4[0]) && khmerMonth.equalsIgnoreCase(BEN_4[1])) {
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.ben_4));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.ben_4));
                    }});
                }
            }

            if (khmerDay.equalsIgnoreCase(BEN_5[0]) && khmerMonth.equalsIgnoreCase(BEN_5[1])) {
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.ben_5));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.ben_5));
                    }});
                }
            }

            if (khmerDay.equalsIgnoreCase(BEN_6[0]) && khmerMonth.equalsIgnoreCase(BEN_6[1])) {
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.ben_6));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.ben_6));
                    }});
                }
            }

            if (khmerDay.equalsIgnoreCase(BEN_7[0]) && khmerMonth.equalsIgnoreCase(BEN_7[1])) {
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.ben_7));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.ben_7));
                    }});
                }

            }

            if (khmerDay.equalsIgnoreCase(BEN_8[0]) && khmerMonth.equalsIgnoreCase(BEN_8[1])) {

                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.ben_8));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.ben_8));
                    }});
                }
            }

            if (khmerDay.equalsIgnoreCase(BEN_9[0]) && khmerMonth.equalsIgnoreCase(BEN_9[1])) {

                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.ben_9));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.ben_9));
                    }});
                }
            }

            if (khmerDay.equalsIgnoreCase(BEN_10[0]) && khmerMonth.equalsIgnoreCase(BEN_10[1])) {

                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.ben_10));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.ben_10));
                    }});
                }
            }

            if (khmerDay.equalsIgnoreCase(BEN_11[0]) && khmerMonth.equalsIgnoreCase(BEN_11[1])) {

                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.ben_11));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.ben_11));
                    }});
                }
            }

            // Compares day 12r with the month taken from BEN_2. Both arrays hold PHUTROBOT, so the
            // result is the same as using BEN_12's own month.
            if (khmerDay.equalsIgnoreCase(BEN_12[0]) && khmerMonth.equalsIgnoreCase(BEN_2[1])) {

                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.ben_12));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.ben_12));
                    }});
                }
            }

            // Day 13r is the last ben rule. Day 14r of PHUTROBOT is handled by PHUM_BEN_1 below,
            // which adds the shared phum_ben text instead of a numbered one.
            if (khmerDay.equalsIgnoreCase(BEN_13[0]) && khmerMonth.equalsIgnoreCase(BEN_13[1])) {

                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.ben_13));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.ben_13));
                    }});
                }
            }

            /// Check Phum Ben
            if (khmerDay.equalsIgnoreCase(PHUM_BEN_1[0]) && khmerMonth.equalsIgnoreCase(PHUM_BEN_1[1])) {
                // All three Phum Ben rules add the same phum_ben text, on 14r and 15r of PHUTROBOT
                // and on 1k of ASUJ. These entries are flagged true in every year.
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.phum_ben));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.phum_ben));
                    }});
                }
            }

            if (khmerDay.equalsIgnoreCase(PHUM_BEN_2[0]) && khmerMonth.equalsIgnoreCase(PHUM_BEN_2[1])) {
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.phum_ben));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.phum_ben));
                    }});
                }
            }

            // This rule is checked against ASUJ rather than PHUTROBOT, so it matches only when
            // LunarDate names that day's month ASUJ.
            if (khmerDay.equalsIgnoreCase(PHUM_BEN_3[0]) && khmerMonth.equalsIgnoreCase(PHUM_BEN_3[1])) {
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.phum_ben));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.phum_ben));
                    }});
                }
            }



            /// check Oum Tuk
            //-- OUM TUK --//
            if (khmerDay.equalsIgnoreCase(OUM_TUK_1[0]) && khmerMonth.equalsIgnoreCase(OUM_TUK_1[1])) {
                // Om Tuk rules: 14k and 15k of KADHEK, then 1r of the same month. Each adds
                // om_tuk, which is flagged true in every year.
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.om_tuk));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.om_tuk));
                    }});
                }
            }

            if (khmerDay.equalsIgnoreCase(OUM_TUK_2[0]) && khmerMonth.equalsIgnoreCase(OUM_TUK_2[1])) {
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.om_tuk));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.om_tuk));
                    }});
                }
            }

            if (khmerDay.equalsIgnoreCase(OUM_TUK_3[0]) && khmerMonth.equalsIgnoreCase(OUM_TUK_3[1])) {
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.om_tuk));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.om_tuk));
                    }});
                }
            }


            /// check Jo Pras Vosa
            //-- JO PRAS VOSA --//
            if (khmerDay.equalsIgnoreCase(JO_PRAS_VOSA[0]) && khmerMonth.equalsIgnoreCase(JO_PRAS_VOSA[1])) {
                // Jo Pras Vosa rules: day 1r of ASHAD, then day 1r of THUTIYASAD. Both add
                // jo_pras_vosa, which the conversion pass marks false.
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.jo_pras_vosa));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.jo_pras_vosa));
                    }});
                }
            }

            if (khmerDay.equalsIgnoreCase(JO_PRAS_VOSA_SEPERATE[0]) && khmerMonth.equalsIgnoreCase(JO_PRAS_VOSA_SEPERATE[1])) {
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.jo_pras_vosa));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.jo_pras_vosa));
                    }});
                }
            }

            /// check Jenh Pras Vosa
            //-- JENH PRAS VOSA --//
            if (khmerDay.equalsIgnoreCase(JENH_PRAS_VOSA[0]) && khmerMonth.equalsIgnoreCase(JENH_PRAS_VOSA[1])) {
                // Jenh Pras Vosa on 15k of ASUJ, flagged false in every year.
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.jenh_pras_vosa));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.jenh_pras_vosa));
                    }});
                }
            }

            /// check Kathen
            //-- KATEN --//
            if (khmerDay.equalsIgnoreCase(KATEN[0]) && khmerMonth.equalsIgnoreCase(KATEN[1])) {
                // Last rule of the loop; after it the next day's lunar values are read.
                boolean isAdded = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(date)) {
                        ArrayList<String> value = holiday.get(key);
                        value.add(c.getString(R.string.kathen));
                        isAdded = true;
                        break;
                    }
                }

                if (!isAdded) {
                    holiday.put(date, new ArrayList<String>() {{
                        add(c.getString(R.string.kathen));
                    }});
                }
            }
        }
    }

    /**
     * Adds dates hard-coded per year from 2017 to 2025, choosing first by year and then by month
     * so that only dates inside the requested month are stored. Each date uses the same
     * append-or-create scan as the lunar rules, so a table date that already holds a fixed or
     * lunar name keeps it. A year or month without a branch adds nothing.
     */
    private void generateChineseHoliday(final Context context, int month, int year) {
        // Same 1993 cutoff as the other generators. All table years are later than it, so the
        // check only ends the call early.
        if (year < 1993) {
            return;
        }

        // One flag serves every case. The first scan in a branch relies on its starting value of
        // false, and each later scan in the same branch resets it first. Only one branch runs per
        // call, so no earlier hit carries over into another branch.
        boolean isAdded = false;
        // There is no default case: years without a case, including 1993 to 2016 and 2026 onward,
        // add no table dates.
        switch (year) {
            case 2017:
                // 2017 has only a January branch, which holds Sen Chinese New Year on the 27th and
                // the three days from 28 to 30 January.
                if (month == 1) {
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_CHINESE_NEW_YEAR_2017)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    // Reached when no fixed or lunar entry already holds 27 January 2017; the new
                    // list then holds only the Sen text.
                    if (!isAdded) {
                        holiday.put(SEN_CHINESE_NEW_YEAR_2017, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_chinese_new_year));
                        }});
                    }

                    // Reset before each further scan. Without it, a hit on the previous date would
                    // skip creating the entry for this one.
                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_1_2017)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_1_2017, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_2_2017)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_2_2017, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_3_2017)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_3_2017, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }
                }
                break;

            case 2018:
                // 2018 branches on three months: September for Pras Kae, August for Kbal Tek, and
                // February for the four Chinese New Year dates from 15 to 18 February.
                if (month == 9) {
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_PRAS_KAE_2018)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_pras_kae));
                            isAdded = true;
                            break;
                        }
                    }

                    // First scan in its branch, so isAdded still holds the false it was declared
                    // with.
                    if (!isAdded) {
                        holiday.put(SEN_PRAS_KAE_2018, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_pras_kae));
                        }});
                    }
                } else if (month == 8) {
                    // August 2018 holds a single table date, 25 August, with the sen_kbal_tek
                    // text.
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_KBAL_TEK_2018)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_kbal_tek));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_KBAL_TEK_2018, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_kbal_tek));
                        }});
                    }
                } else if (month == 2) {
                    // February 2018 gets Sen on the 15th and Chinese New Year on the 16th to 18th,
                    // scanned in that order.
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_CHINESE_NEW_YEAR_2018)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_CHINESE_NEW_YEAR_2018, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_1_2018)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_1_2018, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_2_2018)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_2_2018, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_3_2018)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_3_2018, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }
                }
                break;


            case 2019:
                // 2019 has only the February branch, covering the 4th to the 7th; no Kbal Tek or
                // Pras Kae date is defined for it.
                if (month == 2) {
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_CHINESE_NEW_YEAR_2019)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_CHINESE_NEW_YEAR_2019, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_1_2019)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_1_2019, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_2_2019)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_2_2019, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_3_2019)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_3_2019, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }
                }
                break;

            case 2020:
                // 2020 puts Pras Kae in October and Kbal Tek in September, a month later than in
                // 2018 and 2021 to 2024. Its Chinese New Year dates fall in January, from the 24th
                // to the 27th.
                if (month == 10) {
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_PRAS_KAE_2020)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_pras_kae));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_PRAS_KAE_2020, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_pras_kae));
                        }});
                    }
                } else if (month == 9) {
                    // September 2020 holds Kbal Tek on the 2nd.
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_KBAL_TEK_2020)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_kbal_tek));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_KBAL_TEK_2020, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_kbal_tek));
                        }});
                    }
                } else if (month == 1) {
                    // January 2020 gets Sen on the 24th and Chinese New Year on the 25th to 27th.
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_CHINESE_NEW_YEAR_2020)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_CHINESE_NEW_YEAR_2020, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_1_2020)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_1_2020, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_2_2020)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_2_2020, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_3_2020)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_3_2020, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }
                }
                break;

            case 2021:
                // 2021 uses September for Pras Kae, August for Kbal Tek, and February 11 to 14 for
                // the Chinese New Year dates.
                if (month == 9) {
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_PRAS_KAE_2021)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_pras_kae));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_PRAS_KAE_2021, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_pras_kae));
                        }});
                    }
                } else if (month == 8) {
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_KBAL_TEK_2021)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_kbal_tek));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_KBAL_TEK_2021, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_kbal_tek));
                        }});
                    }
                } else if (month == 2) {
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_CHINESE_NEW_YEAR_2021)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_CHINESE_NEW_YEAR_2021, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_1_2021)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_1_2021, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_2_2021)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_2_2021, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_3_2021)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_3_2021, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }
                }
                break;

            case 2022:
                // 2022 needs four branches because Sen falls on 31 January and the three following
                // days on 1 to 3 February. A January view shows only the Sen entry, and a February
                // view shows only the three days.
                if (month == 9) {
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_PRAS_KAE_2022)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_pras_kae));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_PRAS_KAE_2022, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_pras_kae));
                        }});
                    }
                } else if (month == 8) {
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_KBAL_TEK_2022)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_kbal_tek));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_KBAL_TEK_2022, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_kbal_tek));
                        }});
                    }
                } else if (month == 1) {
                    // January 2022 adds only Sen on the 31st; this branch scans once, so the flag
                    // needs no reset.
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_CHINESE_NEW_YEAR_2022)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_CHINESE_NEW_YEAR_2022, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_chinese_new_year));
                        }});
                    }
                } else if (month == 2) {
                    // This reset comes before the branch's first scan, so it repeats the starting
                    // value rather than undoing an earlier hit.
                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_1_2022)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_1_2022, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_2_2022)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_2_2022, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_3_2022)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_3_2022, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }
                }

                break;

            case 2023:
                // 2023 uses September for Pras Kae, August for Kbal Tek, and January 21 to 24 for
                // the Chinese New Year dates.
                if (month == 9) {
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_PRAS_KAE_2023)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_pras_kae));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_PRAS_KAE_2023, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_pras_kae));
                        }});
                    }
                } else if (month == 8) {
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_KBAL_TEK_2023)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_kbal_tek));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_KBAL_TEK_2023, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_kbal_tek));
                        }});
                    }
                } else if (month == 1) {
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_CHINESE_NEW_YEAR_2023)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_CHINESE_NEW_YEAR_2023, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_1_2023)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_1_2023, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_2_2023)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_2_2023, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_3_2023)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_3_2023, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});

                    }
                }
                break;

            case 2024:
                // 2024 uses September for Pras Kae, August for Kbal Tek, and February 9 to 12 for
                // the Chinese New Year dates.
                if (month == 9) {
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_PRAS_KAE_2024)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_pras_kae));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_PRAS_KAE_2024, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_pras_kae));
                        }});
                    }
                } else if (month == 8) {
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_KBAL_TEK_2024)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_kbal_tek));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_KBAL_TEK_2024, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_kbal_tek));
                        }});
                    }
                } else if (month == 2) {
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_CHINESE_NEW_YEAR_2024)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_CHINESE_NEW_YEAR_2024, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_1_2024)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_1_2024, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_2_2024)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_2_2024, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_3_2024)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_3_2024, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }
                }
                break;

            case 2025:
                // 2025 follows the 2020 layout: Pras Kae in October, Kbal Tek in September, and
                // Chinese New Year in January, from the 28th to the 31st.
                if (month == 10) {
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_PRAS_KAE_2025)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_pras_kae));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_PRAS_KAE_2025, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_pras_kae));
                        }});
                    }
                } else if (month == 9) {
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_KBAL_TEK_2025)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_kbal_tek));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_KBAL_TEK_2025, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_kbal_tek));
                        }});
                    }
                } else if (month == 1) {
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(SEN_CHINESE_NEW_YEAR_2025)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.sen_chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(SEN_CHINESE_NEW_YEAR_2025, new ArrayList<String>() {{
                            add(context.getString(R.string.sen_chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_1_2025)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_1_2025, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_2_2025)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_2_2025, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }

                    isAdded = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_3_2025)) {
                            ArrayList<String> value = holiday.get(key);
                            value.add(context.getString(R.string.chinese_new_year));
                            isAdded = true;
                            break;
                        }
                    }

                    if (!isAdded) {
                        holiday.put(CHINESE_NEW_YEAR_DAY_3_2025, new ArrayList<String>() {{
                            add(context.getString(R.string.chinese_new_year));
                        }});
                    }
                }
                break;
        }
    }

    /**
     * Returns the HolidayDataModel list for one "yyyy-MM-dd" date from the last built month. It
     * returns null for a date with no holiday or a date outside that month. It never triggers a
     * build, so generateHolidayMapForMonth must already have run for the date's month.
     */
    public ArrayList<HolidayDataModel> getHoliday(String date) {
        return holidayMap.get(date);
    }
}
