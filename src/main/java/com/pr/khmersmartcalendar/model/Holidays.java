/*
 * Builds a map for one Gregorian month and year from "yyyy-MM-dd" date strings to lists of holiday
 * entries, and answers lookups by date from that map. generateHolidayMapForMonth is the entry
 * point. It clears the shared working map and fills it in three passes: fixed calendar dates,
 * lunar dates resolved through KhmerDateHelper, then a per-year table of Chinese-calendar dates.
 * It then converts each date's list of names into HolidayDataModel objects carrying a true or
 * false flag. One shared instance remembers the last month and year it built, so repeated calls
 * for the same month skip the work. getHoliday only reads what the latest build left behind, so
 * before the first build it returns null for every date.
 */
package com.pr.khmersmartcalendar.model;

import android.content.Context;
import android.util.Log;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.helper.KhmerDateHelper;
import com.pr.khmersmartcalendar.helper.LanguageHelper;
import com.pr.khmersmartcalendar.lunar_calendar.HolidayDataModel;
import com.pr.khmersmartcalendar.lunar_calendar.LunarDate;
import com.pr.khmersmartcalendar.utils.LunarCalendarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds two maps that live as long as the singleton. holiday is the working map of names filled by
 * the three generator methods. holidayMap is the converted result handed to callers. Every
 * generator writes into the same holiday field, so they only behave as intended when called in the
 * order generateHolidayMapForMonth uses, after it has cleared both maps.
 */
public class Holidays {

    /**
     * Each lunar rule is a two-element array: index 0 is the lunar day string and index 1 is the
     * lunar month string. generateHolidayBaseOnKhmerDate compares both with equalsIgnoreCase
     * against LunarDate.getDay and LunarDate.getMonth for a Gregorian date. The spelling here must
     * match what LunarDate returns, apart from letter case.
     */
    private static final String[] MEAK_BO_JEA = { "15k","MEAK" };
    private static final String[] PI_SAK_BO_JEA = { "15k","VESAK" };
    private static final String[] JROT_PRAS_NANG_KOL = { "4r","VESAK" };

    /**
     * The three Oum Tuk entries cover day strings "14k", "15k" and "1r" of the same lunar month.
     * Each match appends the same om_tuk name, so those dates share one label.
     */
    private static final String[] OUM_TUK_1 = { "14k","KADHEK" };
    private static final String[] OUM_TUK_2 = { "15k","KADHEK" };
    private static final String[] OUM_TUK_3 = { "1r","KADHEK" };

    /**
     * The Phum Ben rules use day strings "14r" and "15r" of PHUTROBOT and "1k" of ASUJ. All three
     * map to the single phum_ben string, so the label repeats on up to three dates.
     */
    private static final String[] PHUM_BEN_1 = {"14r","PHUTROBOT"};
    private static final String[] PHUM_BEN_2 = {"15r","PHUTROBOT"};
    private static final String[] PHUM_BEN_3 = {"1k","ASUJ"};

    /**
     * Day strings "1r" to "13r" of PHUTROBOT each map to their own ben_N resource. During
     * conversion every one of those names is given the false flag.
     */
    private static final String[] BEN_1 = {"1r","PHUTROBOT"};
    private static final String[] BEN_2 = {"2r","PHUTROBOT"};
    private static final String[] BEN_3 = {"3r","PHUTROBOT"};
    private static final String[] BEN_4 = {"4r","PHUTROBOT"};
    private static final String[] BEN_5 = {"5r","PHUTROBOT"};
    private static final String[] BEN_6 = {"6r","PHUTROBOT"};
    private static final String[] BEN_7 = {"7r","PHUTROBOT"};
    private static final String[] BEN_8 = {"8r","PHUTROBOT"};
    private static final String[] BEN_9 = {"9r","PHUTROBOT"};
    private static final String[] BEN_10 = {"10r","PHUTROBOT"};
    private static final String[] BEN_11 = {"11r","PHUTROBOT"};
    private static final String[] BEN_12 = {"12r","PHUTROBOT"};
    private static final String[] BEN_13 = {"13r","PHUTROBOT"};

    /**
     * The same jo_pras_vosa label is produced for day "1r" of ASHAD and for day "1r" of
     * THUTIYASAD. Whichever of the two month names the lunar data reports for that date, the same
     * label results.
     */
    private static final String[] JO_PRAS_VOSA = { "1r","ASHAD" };
    private static final String[] JO_PRAS_VOSA_SEPERATE = { "1r","THUTIYASAD" };
    private static final String[] JENH_PRAS_VOSA = { "15k","ASUJ" };
    /**
     * Day "1r" of ASUJ gets the kathen name. That name is in the exclusion list during conversion,
     * so its entries always carry the false flag.
     */
    private static final String[] KATEN = { "1r","ASUJ" };

    /**
     * Fixed Gregorian holidays are stored as "MM-dd" suffixes. They are compared against the
     * generated date after prefixing the requested year, so "05-01" in 2021 matches "2021-05-01".
     * The two-digit padding here must agree with the padding in the day loops, or no date would
     * ever match.
     */
    private static final String NEW_YEAR = "01-01";
    private static final String SEVEN_MAKARA = "01-07";
    private static final String EIGHT_MARCH = "03-08";
    private static final String MAY_1 = "05-01";
    /**
     * MAY_13 and MAY_15 are only used when the year is at most 2019. MAY_14 is used in every year
     * from 1993 on, so from 2020 onward only the middle date of the three carries the may_13_14_15
     * name.
     */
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
     * These April suffixes are read only by addKhmerNewYear. Which of APRIL_13 and APRIL_14
     * carries the Maha Sangkran label depends on the year group chosen there.
     */
    private static final String APRIL_13 = "04-13";
    private static final String APRIL_14 = "04-14";
    private static final String APRIL_15 = "04-15";
    private static final String APRIL_16 = "04-16";

    /**
     * Full "yyyy-MM-dd" dates for the Chinese-calendar entries, one per listed year. They are
     * inserted only when generateChineseHoliday is called with that exact year and the month named
     * in its branch, so years outside 2017 to 2025 get none of them.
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
     * The three new-year days for a year normally fall in the same month as that year's
     * SEN_CHINESE_NEW_YEAR date. In 2022 they do not: the SEN date is 2022-01-31 and the three
     * days are in February, which is why the 2022 branch handles months 1 and 2 separately.
     */
    private static final String CHINESE_NEW_YEAR_DAY_1_2017 = "2017-01-28";
    private static final String CHINESE_NEW_YEAR_DAY_1_2018 = "2018-02-16";
    private static final String CHINESE_NEW_YEAR_DAY_1_2019 = "2019-02-05";
    private static final String CHINESE_NEW_YEAR_DAY_1_2020 = "2020-01-25";
    private static final String CHINESE_NEW_YEAR_DAY_1_2021 = "2021-02-12";
    private static final String CHINESE_NEW_YEAR_DAY_1_2022 = "2022-02-01";
    private static final String CHINESE_NEW_YEAR_DAY_1_2023 = "2023-01-22";
    private static final String CHINESE_NEW_YEAR_DAY_1_2024 = "2024-02-10";
    private static final String CHINESE_NEW_YEAR_DAY_1_2025 = "2025-01-29";

    private static final String CHINESE_NEW_YEAR_DAY_2_2017 = "2017-01-29";
    private static final String CHINESE_NEW_YEAR_DAY_2_2018 = "2018-02-17";
    private static final String CHINESE_NEW_YEAR_DAY_2_2019 = "2019-02-06";
    private static final String CHINESE_NEW_YEAR_DAY_2_2020 = "2020-01-26";
    private static final String CHINESE_NEW_YEAR_DAY_2_2021 = "2021-02-13";
    private static final String CHINESE_NEW_YEAR_DAY_2_2022 = "2022-02-02";
    private static final String CHINESE_NEW_YEAR_DAY_2_2023 = "2023-01-23";
    private static final String CHINESE_NEW_YEAR_DAY_2_2024 = "2024-02-11";
    private static final String CHINESE_NEW_YEAR_DAY_2_2025 = "2025-01-30";

    private static final String CHINESE_NEW_YEAR_DAY_3_2017 = "2017-01-30";
    private static final String CHINESE_NEW_YEAR_DAY_3_2018 = "2018-02-18";
    private static final String CHINESE_NEW_YEAR_DAY_3_2019 = "2019-02-07";
    private static final String CHINESE_NEW_YEAR_DAY_3_2020 = "2020-01-27";
    private static final String CHINESE_NEW_YEAR_DAY_3_2021 = "2021-02-14";
    private static final String CHINESE_NEW_YEAR_DAY_3_2022 = "2022-02-03";
    private static final String CHINESE_NEW_YEAR_DAY_3_2023 = "2023-01-24";
    private static final String CHINESE_NEW_YEAR_DAY_3_2024 = "2024-02-12";
    private static final String CHINESE_NEW_YEAR_DAY_3_2025 = "2025-01-31";

    /**
     * There are no Kbal Tek or Pras Kae dates for 2017 or 2019, and the branches for those years
     * only handle their new-year month. Every other month of 2017 and 2019 gets nothing from
     * generateChineseHoliday.
     */
    private static final String SEN_KBAL_TEK_2018 = "2018-08-25";
    private static final String SEN_KBAL_TEK_2020 = "2020-09-02";
    private static final String SEN_KBAL_TEK_2021 = "2021-08-22";
    private static final String SEN_KBAL_TEK_2022 = "2022-08-12";
    private static final String SEN_KBAL_TEK_2023 = "2023-08-30";
    private static final String SEN_KBAL_TEK_2024 = "2024-08-18";
    private static final String SEN_KBAL_TEK_2025 = "2025-09-06";

    private static final String SEN_PRAS_KAE_2018 = "2018-09-24";
    private static final String SEN_PRAS_KAE_2020 = "2020-10-01";
    private static final String SEN_PRAS_KAE_2021 = "2021-09-21";
    private static final String SEN_PRAS_KAE_2022 = "2022-09-10";
    private static final String SEN_PRAS_KAE_2023 = "2023-09-29";
    private static final String SEN_PRAS_KAE_2024 = "2024-09-17";
    private static final String SEN_PRAS_KAE_2025 = "2025-10-06";

    /**
     * A TreeMap, so date keys iterate in ascending string order. Because the keys are zero-padded
     * "yyyy-MM-dd" strings, that order is also calendar order. Each value is a mutable list of
     * display names, which later passes append to.
     */
    private Map<String, ArrayList<String>> holiday = new TreeMap<>();
    /**
     * A HashMap from date string to converted entries. It is the very object returned by
     * generateHolidayMapForMonth and read by getHoliday, and it is cleared in place whenever a
     * different month or year is requested.
     */
    private Map<String, ArrayList<HolidayDataModel>> holidayMap = new HashMap<>();
    /**
     * oldMonth and oldYear start at -1, a value no real month or year takes. The first call
     * therefore always triggers a build. Afterwards they hold the pair that holidayMap currently
     * describes.
     */
    private int oldMonth = -1;
    private int oldYear = -1;
    /**
     * Created eagerly when the class is initialised. Every caller shares this one instance and
     * therefore the same cached month, which means two screens asking for different months replace
     * each other's cache.
     */
    private static Holidays instance = new Holidays();

    /**
     * Private, so getInstance is the only way to obtain an object and all state stays in the
     * single shared instance.
     */
    private Holidays(){

    }

    /**
     * Returns the eagerly created instance. No lazy check or locking is involved, because the
     * static field is assigned during class initialisation.
     */
    public static Holidays getInstance(){
        return instance;
    }

    /**
     * Returns holidayMap for the given month (1 to 12) and year, rebuilding it only when the pair
     * differs from the last build. Names are resolved from context at build time. A later call
     * with the same pair returns the cached entries without consulting the context again, even if
     * that context would now produce different strings.
     */
    public Map<String, ArrayList<HolidayDataModel>> generateHolidayMapForMonth(Context context, int month, int year){
        // Cache check. For example, calling with (9, 2018) twice runs the generators once. A
        // following call with (10, 2018) clears everything and rebuilds, and then (9, 2018)
        // rebuilds again, because only one month is ever held.
        if(oldMonth != month || oldYear != year){
            // Both maps must be emptied before generating. The Khmer and Chinese passes append to
            // any list already stored under a date, so leftovers from the previous month would
            // otherwise receive extra names or stay in the result.
            holiday.clear();
            holidayMap.clear();

            // The new pair is recorded before generation. If a generator throws, a retry for the
            // same pair returns the partly filled or empty map instead of rebuilding.
            oldMonth = month;
            oldYear = year;

            // Must run first: it stores lists with put, which replaces any existing list for that
            // date. If it ran after the other two passes it would discard their names on any
            // shared date. The later passes instead look for an existing key and append.
            generateHolidayBaseOnNormalDate(context, month, year);
            // Adds lunar-calendar holidays by appending to lists already present for a date or
            // creating new ones, so a fixed holiday and a lunar holiday on the same day both
            // appear.
            generateHolidayBaseOnKhmerDate(context, month, year);
            // Runs last and adds the per-year Chinese-calendar dates. For instance, in September
            // 2018 the list stored under "2018-09-24" by the fixed-date pass becomes
            // [september_24, sen_pras_kae].
            generateChineseHoliday(context, month, year);

            // Converts each date's list of names into HolidayDataModel objects in the same order.
            // A date with, say, a fixed holiday and a lunar holiday yields a two-element list
            // under that key.
            for(Map.Entry<String, ArrayList<String>> entry : holiday.entrySet()){
                String key = entry.getKey();
                ArrayList<String> value = entry.getValue();
                ArrayList<HolidayDataModel> list = new ArrayList<>();
                for(String name : value){

                    // Names equal, ignoring case, to any of these resource strings always get the
                    // false flag, whatever the year. The comparison is against the full string. A
                    // Khmer new year entry with a time appended never equals any of these, and
                    // neither do phum_ben, om_tuk, pi_sak_bo_jea or jrot_pras_nang_kol, so those
                    // go through the year test below.
                    if(!name.equalsIgnoreCase(context.getString(R.string.jo_pras_vosa))
                            && !name.equalsIgnoreCase(context.getString(R.string.sen_chinese_new_year))
                            && !name.equalsIgnoreCase(context.getString(R.string.chinese_new_year))
                            && !name.equalsIgnoreCase(context.getString(R.string.sen_kbal_tek))
                            && !name.equalsIgnoreCase(context.getString(R.string.sen_pras_kae))
                            && !name.equalsIgnoreCase(context.getString(R.string.jenh_pras_vosa))
                            && !name.equalsIgnoreCase(context.getString(R.string.ben_1))
                            && !name.equalsIgnoreCase(context.getString(R.string.ben_2))
                            && !name.equalsIgnoreCase(context.getString(R.string.ben_3))
                            && !name.equalsIgnoreCase(context.getString(R.string.ben_4))
                            && !name.equalsIgnoreCase(context.getString(R.string.ben_5))
                            && !name.equalsIgnoreCase(context.getString(R.string.ben_6))
                            && !name.equalsIgnoreCase(context.getString(R.string.ben_7))
                            && !name.equalsIgnoreCase(context.getString(R.string.ben_8))
                            && !name.equalsIgnoreCase(context.getString(R.string.ben_9))
                            && !name.equalsIgnoreCase(context.getString(R.string.ben_10))
                            && !name.equalsIgnoreCase(context.getString(R.string.ben_11))
                            && !name.equalsIgnoreCase(context.getString(R.string.ben_12))
                            && !name.equalsIgnoreCase(context.getString(R.string.ben_13))
                            && !name.equalsIgnoreCase(context.getString(R.string.kathen))){


                        // For 2020 and later, five more names get the false flag. The same names
                        // in 2019 or earlier get true. For example, may_20 under "2019-05-20"
                        // becomes true and under "2021-05-20" becomes false.
                        if(year >= 2020){
                            if(name.equalsIgnoreCase(context.getString(R.string.meak_bo_jea))
                                    ||
                                    name.equalsIgnoreCase(context.getString(R.string.may_20))
                                    ||
                                    name.equalsIgnoreCase(context.getString(R.string.june_1))
                                    ||
                                    name.equalsIgnoreCase(context.getString(R.string.december_10))
                                    ||
                                    name.equalsIgnoreCase(context.getString(R.string.october_23))){

                                // The name is one of meak_bo_jea, may_20, june_1, december_10 or
                                // october_23 in a year from 2020 on, so the entry is created with
                                // false.
                                list.add(new HolidayDataModel(key, name, false));
                            }else{
                                // Any other name in 2020 or later, such as may_1, om_tuk or a
                                // Khmer new year entry, is created with true.
                                list.add(new HolidayDataModel(key, name, true));
                            }
                        }else{
                            // Before 2020 every name that passed the exclusion list is created
                            // with true, including the five names switched to false from 2020.
                            list.add(new HolidayDataModel(key, name, true));
                        }
                    }else{
                        // The name matched the exclusion list, covering Jo Pras Vosa, Chinese new
                        // year, Kbal Tek, Pras Kae, Jenh Pras Vosa, the thirteen Ben names and
                        // Kathen, so its entry always gets false.
                        list.add(new HolidayDataModel(key, name, false));
                    }
                }
                // Each key of holiday becomes a key of holidayMap with a newly built list. Dates
                // without any holiday have no key at all, so getHoliday returns null for them
                // rather than an empty list.
                holidayMap.put(key, list);
            }

            // Logs only when a rebuild happened. The size logged is the number of dates with at
            // least one holiday, not the number of names.
            Log.d(this.getClass().getSimpleName(), "Generate holiday content for " + year + "-" + month + " .........");
            Log.d(this.getClass().getSimpleName(), "Holiday size: " + holiday.size());

        }
        // Returns the live shared map, not a copy. A caller that keeps it will see its contents
        // replaced the next time a different month is requested.
        return holidayMap;
    }

    /**
     * Walks every day of the month, builds its "yyyy-MM-dd" string, and puts a new single-name
     * list for each fixed Gregorian holiday that matches. It also calls addKhmerNewYear for each
     * day. A later put for the same date would replace an earlier one, but the fixed suffixes are
     * all different, so within this pass each date receives at most one list.
     */
    private void generateHolidayBaseOnNormalDate(final Context context, final int month, final int year){

        // Years before 1993 produce no holidays from any of the three passes, since each one has
        // this same guard. The result for such years is an empty map.
        if(year < 1993){
            return;
        }

        // Builds the year-month prefix with a zero-padded month, for example month 4 of 2021 gives
        // "2021-04-". Month 12 gives "2021-12-". Months are expected to be 1 to 12, since a value
        // of 0 or less would also receive a leading zero.
        String sMonth;
        if(month < 10){
            sMonth = year + "-0"+month + "-";
        }else {
            sMonth = year + "-" + month + "-";
        }

        // The loop covers day 1 through the value getMonthEnd returns for this month and year.
        // Days beyond it are never generated, so holidays on them are never checked.
        int end = LunarCalendarUtils.getMonthEnd(month, year);

        String translatedDate = "";
        // Pads single-digit days to two digits, so day 5 of the prefix "2021-04-" becomes
        // "2021-04-05". That matches the "MM-dd" constants joined to the year as "2021-04-05".
        for (int i = 1; i <= end; i++){
            if(i < 10){
                translatedDate = sMonth + "0" + i;
            }else{
                translatedDate = sMonth + i;
            }

            // Each check rebuilds year + "-" + suffix and compares it with the day string. Only
            // the one day whose string matches receives the list. The comparison ignores case, but
            // these strings hold only digits and dashes.
            if(translatedDate.equalsIgnoreCase(year + "-" + NEW_YEAR)){
                holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.jan_1));}});
            }
            if(translatedDate.equalsIgnoreCase(year + "-" + SEVEN_MAKARA)){
                holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.jan_7));}});
            }
            if(translatedDate.equalsIgnoreCase(year + "-" + EIGHT_MARCH)){
                holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.march_8));}});
            }

            // khmer new year
            addKhmerNewYear(context, translatedDate, year);

            // The Khmer new year entries are added just before this check through addKhmerNewYear.
            // Those dates are in April and these are in May onward, so the puts in this method
            // never replace the April lists.
            if(translatedDate.equalsIgnoreCase(year + "-" + MAY_1)){
                holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.may_1));}});
            }

            // May 13 is given the may_13_14_15 name only up to 2019. From 2020 this date gets
            // nothing from this pass, though a lunar rule could still add a name to it later.
            if(year <= 2019 && translatedDate.equalsIgnoreCase(year + "-" + MAY_13)){
                holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.may_13_14_15));}});
            }

            // No year limit here, so May 14 carries may_13_14_15 in every year from 1993,
            // including years after 2019 when its neighbours no longer do.
            if(translatedDate.equalsIgnoreCase(year + "-" + MAY_14)){
                holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.may_13_14_15));}});
            }

            // Like May 13, May 15 is only marked up to 2019.
            if(year <= 2019 && translatedDate.equalsIgnoreCase(year + "-" + MAY_15)){
                holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.may_13_14_15));}});
            }

            // May 20 is added only from 2018. During conversion it gets true before 2020 and false
            // from 2020.
            if(year >= 2018 && translatedDate.equalsIgnoreCase(year + "-" + MAY_20)){
                holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.may_20));}});
            }

            if(translatedDate.equalsIgnoreCase(year + "-" + JUNE_1)){
                holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.june_1));}});
            }

            if(translatedDate.equalsIgnoreCase(year + "-" + JUNE_18)){
                holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.june_18));}});
            }

            if(translatedDate.equalsIgnoreCase(year + "-" + SEPTEMBER_24)){
                holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.september_24));}});
            }

            if(translatedDate.equalsIgnoreCase(year + "-" + OCTOBER_15)){
                holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.october_15));}});
            }

            if(translatedDate.equalsIgnoreCase(year + "-" + OCTOBER_23)){
                holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.october_23));}});
            }

            if(translatedDate.equalsIgnoreCase(year + "-" + OCTOBER_29)){
                holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.october_29));}});
            }

            if(translatedDate.equalsIgnoreCase(year + "-" + NOVEMBER_9)){
                holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.november_9));}});
            }

            // December 10 is the last fixed date checked. Its name, like october_23, june_1 and
            // may_20, is one of those switched to the false flag from 2020 in the conversion step.
            if(translatedDate.equalsIgnoreCase(year + "-" + DECEMBER_10)){
                holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.december_10));}});
            }

        }

    }

    /**
     * Called once for every day of the month with that day's date string. It builds the Khmer new
     * year label and stores it under the date that matches for this year's group. It always adds
     * the april_15 and april_16 names to April 15 and 16 by put, which replaces whatever list
     * those dates held.
     */
    private void addKhmerNewYear(final Context context, final String translatedDate, final int year){

        // The three display strings are fetched from context on each call, including the many
        // calls for days that match no April date. The label needs them only when a date matches.
        String getString = context.getString(R.string.april_13_or_14);
        String suocGnamThmey = context.getString(R.string.maha_sangkran);
        // Label with a time: "<april_13_or_14> (<maha_sangkran>) <time> ", with a trailing space
        // so the converted time can be appended directly. For 2020 the appended part is whatever
        // LanguageHelper.getTime returns for "8:48 PM".
        final String stringSuocGnam = getString + " ("+ suocGnamThmey +") " + context.getString(R.string.time) + " ";
        // Label without a time, used by the default branch for years with no time listed.
        final String stringSuocGnamB1 = getString + " ("+ suocGnamThmey +")";

        // In the four years 2016, 2020, 2024 and 2028 the timed label goes on April 13 and April
        // 14 receives the april_15 name. In every other year the timed or untimed label goes on
        // April 14 and April 13 gets nothing here.
        if(year == 2016 || year == 2020 || year == 2024 || year == 2028){
            if(translatedDate.equalsIgnoreCase(year + "-" + APRIL_13)){
                // One literal time string per year in this group. The year test above guarantees
                // that one of the four cases runs.
                switch (year){
                    case 2016:
                        holiday.put(translatedDate, new ArrayList<String>(){{add(stringSuocGnam + LanguageHelper.getTime(context,"8:00 PM"));}});
                        break;
                    case 2020:
                        holiday.put(translatedDate, new ArrayList<String>(){{add(stringSuocGnam + LanguageHelper.getTime(context,"8:48 PM"));}});
                        break;
                    case 2024:
                        holiday.put(translatedDate, new ArrayList<String>(){{add(stringSuocGnam + LanguageHelper.getTime(context,"10:24 PM"));}});
                        break;
                    case 2028:
                        holiday.put(translatedDate, new ArrayList<String>(){{add(stringSuocGnam + LanguageHelper.getTime(context,"11:12 PM"));}});
                        break;
                }
            }

            // For the four listed years April 14 carries the april_15 name, and April 15 receives
            // that same name again below. Both dates therefore show the same text.
            if(translatedDate.equalsIgnoreCase(year + "-" + APRIL_14)){
                holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.april_15));}});
            }
        }else{

            // For years outside the four-year group the Maha Sangkran label lands on April 14. The
            // switch picks a per-year time string for the listed years.
            if(translatedDate.equalsIgnoreCase(year + "-" + APRIL_14)){
                switch (year){
                    case 2017:
                        holiday.put(translatedDate, new ArrayList<String>(){{add(stringSuocGnam + LanguageHelper.getTime(context,"3:12 AM"));}});
                        break;
                    case 2018:
                        holiday.put(translatedDate, new ArrayList<String>(){{add(stringSuocGnam + LanguageHelper.getTime(context,"9:12 AM"));}});
                        break;
                    case 2019:
                        holiday.put(translatedDate, new ArrayList<String>(){{add(stringSuocGnam + LanguageHelper.getTime(context,"3:12 PM"));}});
                        break;
                    case 2021:
                        holiday.put(translatedDate, new ArrayList<String>(){{add(stringSuocGnam + LanguageHelper.getTime(context,"4:00 AM"));}});
                        break;
                    case 2022:
                        holiday.put(translatedDate, new ArrayList<String>(){{add(stringSuocGnam + LanguageHelper.getTime(context,"10:00 AM"));}});
                        break;
                    case 2023:
                        holiday.put(translatedDate, new ArrayList<String>(){{add(stringSuocGnam + LanguageHelper.getTime(context,"4:00 PM"));}});
                        break;
                    case 2025:
                        holiday.put(translatedDate, new ArrayList<String>(){{add(stringSuocGnam + LanguageHelper.getTime(context,"4:48 AM"));}});
                        break;
                    case 2026:
                        holiday.put(translatedDate, new ArrayList<String>(){{add(stringSuocGnam + LanguageHelper.getTime(context,"10:48 AM"));}});
                        break;
                    case 2027:
                        holiday.put(translatedDate, new ArrayList<String>(){{add(stringSuocGnam + LanguageHelper.getTime(context,"4:48 PM"));}});
                        break;
                    case 2029:
                        holiday.put(translatedDate, new ArrayList<String>(){{add(stringSuocGnam + LanguageHelper.getTime(context,"5:36 AM"));}});
                        break;
                    case 2030:
                        holiday.put(translatedDate, new ArrayList<String>(){{add(stringSuocGnam + LanguageHelper.getTime(context,"11:36 AM"));}});
                        break;
                    // Any year not listed, for example 1995 or 2031, gets the label without a time
                    // on April 14.
                    default:
                        holiday.put(translatedDate, new ArrayList<String>(){{add(stringSuocGnamB1);}});
                        break;
                }
            }

        }

        // Runs for every year, after the group-specific branches. In the four-year group this
        // means April 14 and April 15 both hold april_15.
        if(translatedDate.equalsIgnoreCase(year + "-" + APRIL_15)){
            holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.april_15));}});
        }

        // April 16 always gets april_16. With the cases above, three or four April dates are
        // marked in every year from 1993 on.
        if(translatedDate.equalsIgnoreCase(year + "-" + APRIL_16)){
            holiday.put(translatedDate, new ArrayList<String>(){{add(context.getString(R.string.april_16));}});
        }

    }

    /**
     * For each day of the month, looks up its lunar day and lunar month and checks them against
     * every lunar rule. It appends the matching name to the date's existing list or creates a new
     * list. Several rules could add to one date, and the order of the checks fixes the order of
     * names in that date's list.
     */
    private void generateHolidayBaseOnKhmerDate(final Context context, final int month, final int year){

        if(year < 1993){
            return;
        }

        // The lunar data is fetched per Gregorian year. The Gregorian date strings built below are
        // the keys passed to getMonth and getDay, so their format must be the zero-padded
        // "yyyy-MM-dd" used throughout.
        LunarDate khmerDate = KhmerDateHelper.getInstance().getKhmerDateForYear(year);

        String findDate = "";

        String sMonth;
        if(month < 10){
            sMonth = year + "-0"+month + "-";
        }else {
            sMonth = year + "-" + month + "-";
        }
        // Same month-end bound and day padding as the fixed-date pass, so both passes produce
        // identical keys for the same day and a lunar holiday can append to a fixed holiday's
        // list.
        int end = LunarCalendarUtils.getMonthEnd(month, year);
        for (int i = 1; i <= end; i++){
            if(i < 10){
                findDate = sMonth + "0" + i;
            }else{
                findDate = sMonth + i;
            }
            // Both values are looked up before the null test. Only khmerDay is checked for null,
            // and khmerMonth is then dereferenced inside each rule whenever the day matches.
            String khmerMonth = khmerDate.getMonth(findDate);
            String khmerDay = khmerDate.getDay(findDate);

            // A date with no lunar day in the data gets no lunar holidays and is skipped entirely.
            if(khmerDay != null){

                // Reset to false at the start of each rule. It records whether the date already
                // had a list in holiday, which decides between appending and creating a list.
                boolean isPeriodFound = false;

                // A rule fires only when both the day string and the month string match, ignoring
                // case. For example, a date whose lunar data reads "15k" and "MEAK" receives the
                // meak_bo_jea name.
                if(khmerDay.equalsIgnoreCase(MEAK_BO_JEA[0]) && khmerMonth.equalsIgnoreCase(MEAK_BO_JEA[1])){
                    isPeriodFound = false;
                    // Scans every key of the working map for one equal to this date, ignoring
                    // case. Keys hold only digits and dashes, so this finds the same entry a
                    // direct lookup by findDate would. When found, the name is appended, which
                    // keeps any fixed holiday already stored for the day.
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.meak_bo_jea));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    // No list existed yet for this date, so a new single-name list is stored under
                    // it. A later rule matching the same date will then find this key and append.
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.meak_bo_jea));
                        }});
                    }
                }

                // Pi Sak Bochea is day "15k" of VESAK. It uses the same append-or-create step as
                // every other lunar rule.
                if(khmerDay.equalsIgnoreCase(PI_SAK_BO_JEA[0]) && khmerMonth.equalsIgnoreCase(PI_SAK_BO_JEA[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.pi_sak_bo_jea));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.pi_sak_bo_jea));
                        }});
                    }
                }

                // Day "4r" of the same month as Pi Sak Bochea. Because both rules use the
                // append-or-create step, neither replaces the other's list.
                if(khmerDay.equalsIgnoreCase(JROT_PRAS_NANG_KOL[0]) && khmerMonth.equalsIgnoreCase(JROT_PRAS_NANG_KOL[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.jrot_pras_nang_kol));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.jrot_pras_nang_kol));
                        }});
                    }
                }

                // Starts the thirteen Ben rules, days "1r" to "13r" of PHUTROBOT, each with its
                // own ben_N name. All of these names are later given the false flag.
                if(khmerDay.equalsIgnoreCase(BEN_1[0]) && khmerMonth.equalsIgnoreCase(BEN_1[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.ben_1));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.ben_1));
                        }});
                    }
                }

                if(khmerDay.equalsIgnoreCase(BEN_2[0]) && khmerMonth.equalsIgnoreCase(BEN_2[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.ben_2));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.ben_2));
                        }});
                    }
                }

                if(khmerDay.equalsIgnoreCase(BEN_3[0]) && khmerMonth.equalsIgnoreCase(BEN_3[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.ben_3));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.ben_3));
                        }});
                    }
                }

                if(khmerDay.equalsIgnoreCase(BEN_4[0]) && khmerMonth.equalsIgnoreCase(BEN_4[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.ben_4));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.ben_4));
                        }});
                    }
                }

                if(khmerDay.equalsIgnoreCase(BEN_5[0]) && khmerMonth.equalsIgnoreCase(BEN_5[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.ben_5));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.ben_5));
                        }});
                    }
                }

                if(khmerDay.equalsIgnoreCase(BEN_6[0]) && khmerMonth.equalsIgnoreCase(BEN_6[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.ben_6));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.ben_6));
                        }});
                    }
                }

                if(khmerDay.equalsIgnoreCase(BEN_7[0]) && khmerMonth.equalsIgnoreCase(BEN_7[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.ben_7));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.ben_7));
                        }});
                    }
                }

                if(khmerDay.equalsIgnoreCase(BEN_8[0]) && khmerMonth.equalsIgnoreCase(BEN_8[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.ben_8));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.ben_8));
                        }});
                    }
                }

                if(khmerDay.equalsIgnoreCase(BEN_9[0]) && khmerMonth.equalsIgnoreCase(BEN_9[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.ben_9));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.ben_9));
                        }});
                    }
                }

                if(khmerDay.equalsIgnoreCase(BEN_10[0]) && khmerMonth.equalsIgnoreCase(BEN_10[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.ben_10));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.ben_10));
                        }});
                    }
                }

                if(khmerDay.equalsIgnoreCase(BEN_11[0]) && khmerMonth.equalsIgnoreCase(BEN_11[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.ben_11));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.ben_11));
                        }});
                    }
                }

                if(khmerDay.equalsIgnoreCase(BEN_12[0]) && khmerMonth.equalsIgnoreCase(BEN_2[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.ben_12));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.ben_12));
                        }});
                    }
                }

                if(khmerDay.equalsIgnoreCase(BEN_13[0]) && khmerMonth.equalsIgnoreCase(BEN_13[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.ben_13));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.ben_13));
                        }});
                    }
                }

                // The three Phum Ben rules all add phum_ben. Unlike the Ben names, phum_ben is not
                // excluded during conversion, so it gets true in every year.
                if(khmerDay.equalsIgnoreCase(PHUM_BEN_1[0]) && khmerMonth.equalsIgnoreCase(PHUM_BEN_1[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.phum_ben));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.phum_ben));
                        }});
                    }
                }

                if(khmerDay.equalsIgnoreCase(PHUM_BEN_2[0]) && khmerMonth.equalsIgnoreCase(PHUM_BEN_2[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.phum_ben));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.phum_ben));
                        }});
                    }
                }

                if(khmerDay.equalsIgnoreCase(PHUM_BEN_3[0]) && khmerMonth.equalsIgnoreCase(PHUM_BEN_3[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.phum_ben));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.phum_ben));
                        }});
                    }
                }

                // Three Oum Tuk days all add the same om_tuk name, and like phum_ben it gets true
                // in every year.
                if(khmerDay.equalsIgnoreCase(OUM_TUK_1[0]) && khmerMonth.equalsIgnoreCase(OUM_TUK_1[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.om_tuk));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.om_tuk));
                        }});
                    }
                }

                if(khmerDay.equalsIgnoreCase(OUM_TUK_2[0]) && khmerMonth.equalsIgnoreCase(OUM_TUK_2[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.om_tuk));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.om_tuk));
                        }});
                    }
                }

                if(khmerDay.equalsIgnoreCase(OUM_TUK_3[0]) && khmerMonth.equalsIgnoreCase(OUM_TUK_3[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.om_tuk));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.om_tuk));
                        }});
                    }
                }

                // Jo Pras Vosa may come from either of two month names. It is on the exclusion
                // list, so it always gets false.
                if(khmerDay.equalsIgnoreCase(JO_PRAS_VOSA[0]) && khmerMonth.equalsIgnoreCase(JO_PRAS_VOSA[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.jo_pras_vosa));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.jo_pras_vosa));
                        }});
                    }
                }

                // Same name as the rule above but keyed to THUTIYASAD. A year whose lunar data
                // yields either month name still produces the label.
                if(khmerDay.equalsIgnoreCase(JO_PRAS_VOSA_SEPERATE[0]) && khmerMonth.equalsIgnoreCase(JO_PRAS_VOSA_SEPERATE[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.jo_pras_vosa));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.jo_pras_vosa));
                        }});
                    }
                }

                // Day "15k" of ASUJ adds jenh_pras_vosa, which is excluded and so always gets
                // false. The next rule, Kathen, uses day "1r" of the same month name.
                if(khmerDay.equalsIgnoreCase(JENH_PRAS_VOSA[0]) && khmerMonth.equalsIgnoreCase(JENH_PRAS_VOSA[1])){
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.jenh_pras_vosa));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.jenh_pras_vosa));
                        }});
                    }
                }

                // Kathen
                if(khmerDay.equalsIgnoreCase(KATEN[0]) && khmerMonth.equalsIgnoreCase(KATEN[1])){
                    // The last lunar rule. Its name is excluded from the true flag like the Ben
                    // and Vosa names.
                    isPeriodFound = false;
                    for (String key : holiday.keySet()) {
                        if (key.equalsIgnoreCase(findDate)) {
                            holiday.get(key).add(context.getString(R.string.kathen));
                            isPeriodFound = true;
                            break;
                        }
                    }
                    if (!isPeriodFound) {
                        holiday.put(findDate, new ArrayList<String>() {{
                            add(context.getString(R.string.kathen));
                        }});
                    }
                }

            }
        }

    }

    /**
     * Adds hard-coded Chinese-calendar dates for the years 2017 to 2025 only. It first picks the
     * branch for the year, then the branch for the month. Each month branch appends to or creates
     * the list for its fixed date strings and returns. Because the date strings are constants
     * rather than generated days, the month test is the only thing keeping them inside the
     * requested month.
     */
    private void generateChineseHoliday(final Context context, final int month, final int year){

        if(year < 1993){
            return;
        }

        // Shared by the first rule of each month branch without a reset. Month branches return
        // right after finishing, so no earlier result can leak into another month's check.
        boolean isPeriodFound = false;

        // For 2025, Pras Kae falls in October, Kbal Tek in September and the four new-year dates
        // in January. Any other month of 2025 falls through to the end with no change.
        if(year == 2025){

            // Appends sen_pras_kae to the "2025-10-06" list if the earlier passes created one,
            // otherwise stores a new list. The return skips the remaining month checks.
            if(month == 10){
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_PRAS_KAE_2025)) {
                        holiday.get(key).add(context.getString(R.string.sen_pras_kae));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_PRAS_KAE_2025, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_pras_kae));
                    }});
                }
                // Returning here leaves the map exactly as the earlier passes built it apart from
                // the one date handled.
                return;
            }

            if(month == 9){
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_KBAL_TEK_2025)) {
                        holiday.get(key).add(context.getString(R.string.sen_kbal_tek));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_KBAL_TEK_2025, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_kbal_tek));
                    }});
                }
                return;
            }

            // January 2025 receives four dates: the SEN date on 28 January and the three new-year
            // days on 29, 30 and 31 January. The flag is reset before each, so each date is
            // checked on its own.
            if(month == 1){

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_CHINESE_NEW_YEAR_2025)) {
                        holiday.get(key).add(context.getString(R.string.sen_chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_CHINESE_NEW_YEAR_2025, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_1_2025)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_1_2025, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_2_2025)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_2_2025, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_3_2025)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_3_2025, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                // All four January dates are now in the map. Their names are on the exclusion
                // list, so all of them get false during conversion.
                return;
            }
        }else if(year == 2024){

            // In 2024 both Pras Kae and Kbal Tek are handled as September and August, with dates
            // 2024-09-17 and 2024-08-18. The new-year group is in February.
            if(month == 9){
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_PRAS_KAE_2024)) {
                        holiday.get(key).add(context.getString(R.string.sen_pras_kae));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_PRAS_KAE_2024, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_pras_kae));
                    }});
                }
                return;
            }

            if(month == 8){
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_KBAL_TEK_2024)) {
                        holiday.get(key).add(context.getString(R.string.sen_kbal_tek));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_KBAL_TEK_2024, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_kbal_tek));
                    }});
                }
                return;
            }

            // February 2024 gets the SEN date on 9 February and the new-year days on 10, 11 and 12
            // February, each through the same lookup-then-append step.
            if(month == 2){

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_CHINESE_NEW_YEAR_2024)) {
                        holiday.get(key).add(context.getString(R.string.sen_chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_CHINESE_NEW_YEAR_2024, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_1_2024)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_1_2024, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_2_2024)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_2_2024, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_3_2024)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_3_2024, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                return;
            }
        }else if(year == 2023){

            // 2023 uses September for Pras Kae (2023-09-29), August for Kbal Tek (2023-08-30) and
            // January for the new-year group.
            if(month == 9){
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_PRAS_KAE_2023)) {
                        holiday.get(key).add(context.getString(R.string.sen_pras_kae));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_PRAS_KAE_2023, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_pras_kae));
                    }});
                }
                return;
            }

            if(month == 8){
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_KBAL_TEK_2023)) {
                        holiday.get(key).add(context.getString(R.string.sen_kbal_tek));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_KBAL_TEK_2023, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_kbal_tek));
                    }});
                }
                return;
            }

            if(month == 1){

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_CHINESE_NEW_YEAR_2023)) {
                        holiday.get(key).add(context.getString(R.string.sen_chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_CHINESE_NEW_YEAR_2023, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_1_2023)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_1_2023, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_2_2023)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_2_2023, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});

                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_3_2023)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_3_2023, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                return;
            }
        }else if(year == 2022){

            // 2022 has four month branches, since its new-year dates straddle January and
            // February.
            if(month == 9){
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_PRAS_KAE_2022)) {
                        holiday.get(key).add(context.getString(R.string.sen_pras_kae));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_PRAS_KAE_2022, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_pras_kae));
                    }});
                }
                return;
            }

            if(month == 8){
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_KBAL_TEK_2022)) {
                        holiday.get(key).add(context.getString(R.string.sen_kbal_tek));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_KBAL_TEK_2022, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_kbal_tek));
                    }});
                }
                return;
            }

            // Only the SEN date, 2022-01-31, belongs to January. The three new-year days are added
            // when February is requested.
            if(month == 1){

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_CHINESE_NEW_YEAR_2022)) {
                        holiday.get(key).add(context.getString(R.string.sen_chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_CHINESE_NEW_YEAR_2022, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_chinese_new_year));
                    }});
                }
                return;
            }

            // February 2022 receives 1, 2 and 3 February. If these were added during the January
            // build instead, they would be cleared before February was shown.
            if(month == 2){

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_1_2022)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_1_2022, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_2_2022)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_2_2022, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_3_2022)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_3_2022, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                return;
            }
        }else if(year == 2021){

            // 2021 follows the same layout: September, August, then the February new-year group on
            // 11 to 14 February.
            if(month == 9){
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_PRAS_KAE_2021)) {
                        holiday.get(key).add(context.getString(R.string.sen_pras_kae));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_PRAS_KAE_2021, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_pras_kae));
                    }});
                }
                return;
            }

            if(month == 8){
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_KBAL_TEK_2021)) {
                        holiday.get(key).add(context.getString(R.string.sen_kbal_tek));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_KBAL_TEK_2021, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_kbal_tek));
                    }});
                }
                return;
            }

            if(month == 2){

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_CHINESE_NEW_YEAR_2021)) {
                        holiday.get(key).add(context.getString(R.string.sen_chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_CHINESE_NEW_YEAR_2021, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_1_2021)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_1_2021, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_2_2021)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_2_2021, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_3_2021)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_3_2021, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                return;
            }
        }else if(year == 2020){

            // In 2020 Pras Kae falls on 2020-10-01 and Kbal Tek on 2020-09-02, so the month tests
            // are October and September rather than September and August.
            if(month == 10){
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_PRAS_KAE_2020)) {
                        holiday.get(key).add(context.getString(R.string.sen_pras_kae));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_PRAS_KAE_2020, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_pras_kae));
                    }});
                }
                return;
            }

            if(month == 9){
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_KBAL_TEK_2020)) {
                        holiday.get(key).add(context.getString(R.string.sen_kbal_tek));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_KBAL_TEK_2020, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_kbal_tek));
                    }});
                }
                return;
            }

            // January 2020 gets 24 to 27 January. In the same year the fixed-date pass marks April
            // 13 with the timed Maha Sangkran label.
            if(month == 1){

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_CHINESE_NEW_YEAR_2020)) {
                        holiday.get(key).add(context.getString(R.string.sen_chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_CHINESE_NEW_YEAR_2020, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_1_2020)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_1_2020, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_2_2020)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_2_2020, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_3_2020)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_3_2020, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                return;
            }
        }else if(year == 2019){

            // 2019 has only the February branch, with dates 4 to 7 February. No Kbal Tek or Pras
            // Kae entries exist for this year.
            if(month == 2){

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_CHINESE_NEW_YEAR_2019)) {
                        holiday.get(key).add(context.getString(R.string.sen_chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_CHINESE_NEW_YEAR_2019, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_1_2019)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_1_2019, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_2_2019)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_2_2019, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_3_2019)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_3_2019, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                return;
            }
        }else if(year == 2018){

            // In September 2018 the Pras Kae date 2018-09-24 coincides with the fixed SEPTEMBER_24
            // holiday. The scan finds that key, so sen_pras_kae is appended after september_24
            // instead of replacing it.
            if(month == 9){
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_PRAS_KAE_2018)) {
                        holiday.get(key).add(context.getString(R.string.sen_pras_kae));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_PRAS_KAE_2018, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_pras_kae));
                    }});
                }
                return;
            }

            // August 2018 receives Kbal Tek on 25 August.
            if(month == 8){
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_KBAL_TEK_2018)) {
                        holiday.get(key).add(context.getString(R.string.sen_kbal_tek));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_KBAL_TEK_2018, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_kbal_tek));
                    }});
                }
                return;
            }

            if(month == 2){

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_CHINESE_NEW_YEAR_2018)) {
                        holiday.get(key).add(context.getString(R.string.sen_chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_CHINESE_NEW_YEAR_2018, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_1_2018)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_1_2018, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_2_2018)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_2_2018, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_3_2018)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_3_2018, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                return;
            }
        }else if(year == 2017){

            // 2017 has only its January branch, covering 27 to 30 January.
            if(month == 1){

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(SEN_CHINESE_NEW_YEAR_2017)) {
                        holiday.get(key).add(context.getString(R.string.sen_chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(SEN_CHINESE_NEW_YEAR_2017, new ArrayList<String>() {{
                        add(context.getString(R.string.sen_chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_1_2017)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_1_2017, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_2_2017)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_2_2017, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                isPeriodFound = false;
                for (String key : holiday.keySet()) {
                    if (key.equalsIgnoreCase(CHINESE_NEW_YEAR_DAY_3_2017)) {
                        holiday.get(key).add(context.getString(R.string.chinese_new_year));
                        isPeriodFound = true;
                        break;
                    }
                }
                if (!isPeriodFound) {
                    holiday.put(CHINESE_NEW_YEAR_DAY_3_2017, new ArrayList<String>() {{
                        add(context.getString(R.string.chinese_new_year));
                    }});
                }

                // Last branch. Years from 1993 that match no branch, or months not named in their
                // year's branch, return here with no Chinese-calendar entries added.
                return;
            }
        }

    }

    /**
     * Looks up the converted entries for one "yyyy-MM-dd" string in the month most recently built.
     * It returns null for a date without holidays, for any date outside that month, and for every
     * date before the first build. No month rebuild is triggered here, so callers must call
     * generateHolidayMapForMonth for the matching month first.
     */
    public ArrayList<HolidayDataModel> getHoliday(String dateTime){
        // HashMap.get is an exact, case-sensitive match. The key must use the same zero padding as
        // the generators, for example "2021-05-01" and not "2021-5-1".
        return holidayMap.get(dateTime);
    }

}
