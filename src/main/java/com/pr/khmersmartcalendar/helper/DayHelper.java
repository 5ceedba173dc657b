/*
 * Parses a "year-month-day" string into three ints and turns them into display text: the Gregorian
 * day, month and year, and the Khmer lunar day, month, year animal, era and year number. It also
 * works out whether the date is a seil day, sets the chong zodiac pair and builds the holiday
 * HTML. Each lunar getter asks the KhmerDateHelper singleton for the LunarDate of this date's
 * Gregorian year and looks up the full date string in it. The language preference "km" switches
 * the two full-date builders between Khmer wording and comma-separated wording.
 */
package com.pr.khmersmartcalendar.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.lunar_calendar.HolidayDataModel;
import com.pr.khmersmartcalendar.model.Holidays;
import com.pr.khmersmartcalendar.lunar_calendar.LunarDate;
import com.pr.khmersmartcalendar.preferences.Preferences;
import com.pr.khmersmartcalendar.utils.LunarCalendarUtils;
import com.pr.khmersmartcalendar.utils.Utils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DayHelper {
    /**
     * The original string is kept because LunarDate and Holidays look dates up by this exact text,
     * not by the parsed ints.
     */
    private String dateValue;
    private Context context;
    /**
     * These defaults are replaced in the constructor, which either assigns all three fields or
     * throws while parsing.
     */
    private int dayInt = 1;
    private int monthInt = 1;
    private int yearInt = 2000;

    /**
     * Splitting on "-" puts the year at index 0, the month at 1 and the day at 2, so "2024-04-07"
     * gives yearInt 2024, monthInt 4 and dayInt 7. A string with fewer than three parts throws
     * ArrayIndexOutOfBoundsException. An all-zero part such as "00" is stripped to "", which makes
     * Integer.parseInt throw NumberFormatException.
     */
    public DayHelper(Context context, String dateValue) {
        this.dateValue = dateValue;
        this.context = context;
        String[] dateSplit = dateValue.split("-");
        this.dayInt = Integer.parseInt(dateSplit[2].replaceFirst("^0*", ""));
        this.monthInt = Integer.parseInt(dateSplit[1].replaceFirst("^0*", ""));
        this.yearInt = Integer.parseInt(dateSplit[0].replaceFirst("^0*", ""));
    }

    /**
     * dayInt is an int, so String.valueOf already has no leading zero, and day 7 gives "7".
     */
    public String getDay() {
        return String.valueOf(this.dayInt).replaceFirst("^0*", "");
    }

    /**
     * The month is passed zero-based here, so April (monthInt 4) is sent as 3. The Khmer-year
     * getters below pass it one-based instead.
     */
    public String getWeek() {
        return LunarCalendarUtils.getWeek(context, this.dayInt, this.monthInt - 1, this.yearInt);
    }

    /**
     * month_array is indexed zero-based, so monthInt 4 reads index 3. A month outside 1 to 12
     * throws ArrayIndexOutOfBoundsException.
     */
    public String getMonth() {
        return this.context.getResources().getStringArray(R.array.month_array)[this.monthInt - 1];
    }

    public String getYear() {
        return String.valueOf(this.yearInt);
    }

    /**
     * In Khmer the day and year strings are parsed back to ints so they can be written in Khmer
     * digits. Other languages use the default locale's long date format.
     */
    public String getFullNormalDate() {
        if (Preferences.getInstance().getLanguage(context).equalsIgnoreCase("km")) {
            String day = getDay();
            String month = getMonth();
            String year = getYear();

            String translatedDay = context.getString(R.string.day) + context.getString(R.string.ti) + LunarCalendarUtils.convertNumberToKhmer(Integer.parseInt(day));
            String translatedMonth = context.getString(R.string.month) + month;
            String translatedYear = context.getString(R.string.year) + LunarCalendarUtils.convertNumberToKhmer(Integer.parseInt(year));

            return translatedDay + " " + translatedMonth + " " + translatedYear;
        } else {
            // The stored string is parsed again here, because only the ints were kept and
            // DateFormat needs a Date.
            Date date = Utils.convertStringToDate(this.dateValue);
            return DateFormat.getDateInstance(DateFormat.LONG).format(date);
        }
    }

    public String getKhmerDayNumber() {
        // The Khmer lunar day and month are looked up in the LunarDate for this date's Gregorian
        // year, using the full date string as the key.
        LunarDate khmerDate = KhmerDateHelper.getInstance().getKhmerDateForYear(this.yearInt);
        return LunarCalendarUtils.getKhmerDayNumber(context, khmerDate.getDay(this.dateValue));
    }

    /**
     * Each call fetches the LunarDate again. KhmerDateHelper caches the previous, current and next
     * year, but all other years share one slot, so switching between two distant years builds a
     * new LunarDate on each switch.
     */
    public String getKhmerDayType() {
        LunarDate khmerDate = KhmerDateHelper.getInstance().getKhmerDateForYear(this.yearInt);
        return LunarCalendarUtils.getKhmerDayType(context, khmerDate.getDay(this.dateValue));
    }
    public String getKhmerDayShort() {
        LunarDate khmerDate = KhmerDateHelper.getInstance().getKhmerDateForYear(this.yearInt);
        return LunarCalendarUtils.getKhmerDay(context, khmerDate.getDay(this.dateValue));
    }

    /**
     * The month code returned by LunarDate is turned into a display name by LunarCalendarUtils.
     * setSeilDay compares these same codes, such as "JAIS".
     */
    public String getKhmerMonth() {
        LunarDate khmerDate = KhmerDateHelper.getInstance().getKhmerDateForYear(this.yearInt);
        return LunarCalendarUtils.getKhmerMonth(context, khmerDate.getMonth(this.dateValue));
    }

    /**
     * The day and month are passed as well as the year, so LunarCalendarUtils can tell which side
     * of its year boundary the date falls on.
     */
    public String getKhmerYearAnimal( ) {
        return LunarCalendarUtils.getKhmerYearAnimalAfter14_April(context, this.dayInt, this.monthInt, this.yearInt);
    }

    public String getEraYear() {
        return LunarCalendarUtils.getKhmerEraAfter_14_April(context, this.dayInt, this.monthInt, this.yearInt);
    }

    public String getKhmerYear() {
        return LunarCalendarUtils.getKhmerYearNumberAfterBuddhaDead(context, this.dayInt, this.monthInt, this.yearInt);
    }

    /**
     * The Khmer month is worked out before the language check because both layouts use it. Each
     * getter called below does its own LunarDate lookup, so one call makes four separate lookups.
     */
    public String getFullKhmerDate() {
        String khmerMonth = getKhmerMonth();

        if (Preferences.getInstance().getLanguage(context).equalsIgnoreCase("km")) {
            String khmerYearNumber = getEraYear() +
                    " " +
                    context.getString(R.string.putsak);
            // The Khmer layout is "day" label, weekday, lunar day number and type, "month" label
            // and month, "year" label and animal, then era, the putsak string and the year number,
            // with spaces between parts.
            return context.getString(R.string.day) +
                    getWeek() +
                    " " +
                    getKhmerDayNumber() +
                    getKhmerDayType() +
                    " " +
                    context.getString(R.string.month) +
                    khmerMonth +
                    " " +
                    context.getString(R.string.year) +
                    getKhmerYearAnimal() +
                    " " +
                    khmerYearNumber +
                    " " +
                    getKhmerYear();

        } else {
            String khmerYearNumber = getEraYear() +
                    ", " +
                    context.getString(R.string.putsak);
            // This layout leaves out the weekday and the labels, and separates the parts with
            // commas, for example day number, day type, month, animal, era and putsak, then the
            // year number.
            return getKhmerDayNumber() +
                    " " +
                    getKhmerDayType() +
                    ", " +
                    khmerMonth +
                    ", " +
                    getKhmerYearAnimal() +
                    ", " + khmerYearNumber + " " + getKhmerYear()
            ;
        }
    }

    /**
     * The caller's visibility is used for non-seil days, so the caller chooses whether the icon is
     * hidden or just invisible. The day codes 8k, 15k and 8r are checked before the month, so they
     * show the icon in every month.
     */
    public void setSeilDay(ImageView imgSeil, int visibility) {
        LunarDate khmerDate = KhmerDateHelper.getInstance().getKhmerDateForYear(this.yearInt);

        String day = khmerDate.getDay(this.dateValue);
        String month = khmerDate.getMonth(this.dateValue);

        if (day.equalsIgnoreCase("8k") || day.equalsIgnoreCase("15k") || day.equalsIgnoreCase("8r")) {
            imgSeil.setVisibility(View.VISIBLE);
        } else if (month.equalsIgnoreCase("MEKASAY") || month.equalsIgnoreCase("MEAK") || month.equalsIgnoreCase("CHAET") || month.equalsIgnoreCase("SRAP") || month.equalsIgnoreCase("ASUJ")) {
            if (day.equalsIgnoreCase("14r")) {
                imgSeil.setVisibility(View.VISIBLE);
            } else {
                imgSeil.setVisibility(visibility);
            }
        } else if (month.equalsIgnoreCase("JAIS")) {

            // In JAIS the month length decides it: when getJaisMonthEnd() is 14, 14r is marked,
            // and any other value marks 15r. For example, a value of 15 with day 15r shows the
            // icon, while a value of 15 with day 14r applies the caller's visibility.
            if (khmerDate.getJaisMonthEnd() == 14) {
                if (day.equalsIgnoreCase("14r")) {
                    imgSeil.setVisibility(View.VISIBLE);
                } else {
                    imgSeil.setVisibility(visibility);
                }
            } else {
                if (day.equalsIgnoreCase("15r")) {
                    imgSeil.setVisibility(View.VISIBLE);
                } else {
                    imgSeil.setVisibility(visibility);
                }
            }
        } else {
            // All other months end their seil marking on 15r.
            if (day.equalsIgnoreCase("15r")) {
                imgSeil.setVisibility(View.VISIBLE);
            } else {
                imgSeil.setVisibility(visibility);
            }
        }
    }

    /**
     * Uses the same rules as setSeilDay, returning true where that method forces VISIBLE. The two
     * methods have to be changed together.
     */
    public boolean getSeilDay() {
        LunarDate khmerDate = KhmerDateHelper.getInstance().getKhmerDateForYear(this.yearInt);

        String day = khmerDate.getDay(this.dateValue);
        String month = khmerDate.getMonth(this.dateValue);

        if (day.equalsIgnoreCase("8k") || day.equalsIgnoreCase("15k") || day.equalsIgnoreCase("8r")) {
            return true;
        } else if (month.equalsIgnoreCase("MEKASAY") || month.equalsIgnoreCase("MEAK") || month.equalsIgnoreCase("CHAET") || month.equalsIgnoreCase("SRAP") || month.equalsIgnoreCase("ASUJ")) {
            if (day.equalsIgnoreCase("14r")) {
                return true;
            } else {
                return false;
            }
        } else if (month.equalsIgnoreCase("JAIS")) {

            if (khmerDate.getJaisMonthEnd() == 14) {
                return day.equalsIgnoreCase("14r");
            } else {
                return day.equalsIgnoreCase("15r");

            }
        } else {
            return day.equalsIgnoreCase("15r");

        }
    }

    /**
     * getChongYearNumber picks one of twelve pairs. Cases 7 to 12 are cases 1 to 6 with left and
     * right swapped: 1 is rat and horse, and 7 is horse and rat. Any other number leaves both
     * images unchanged.
     */
    public void setChongYear(ImageView imgChongLeft, ImageView imgChongRight) {
        switch (LunarCalendarUtils.getChongYearNumber(this.dayInt, this.monthInt, this.yearInt)) {
            case 1:
                imgChongLeft.setImageResource(R.drawable.zodiac_rat);
                imgChongRight.setImageResource(R.drawable.zodiac_horse);
                return;
            case 2:
                imgChongLeft.setImageResource(R.drawable.zodiac_cow);
                imgChongRight.setImageResource(R.drawable.zodiac_goat);
                return;
            case 3:
                imgChongLeft.setImageResource(R.drawable.zodiac_tiger);
                imgChongRight.setImageResource(R.drawable.zodiac_monkey);
                return;
            case 4:
                imgChongLeft.setImageResource(R.drawable.zodiac_rabbit);
                imgChongRight.setImageResource(R.drawable.zodiac_rooster);
                return;
            case 5:
                imgChongLeft.setImageResource(R.drawable.zodiac_dragon);
                imgChongRight.setImageResource(R.drawable.zodiac_dog);
                return;
            case 6:
                imgChongLeft.setImageResource(R.drawable.zodiac_snake);
                imgChongRight.setImageResource(R.drawable.zodiac_pig);
                return;
            case 7:
                imgChongLeft.setImageResource(R.drawable.zodiac_horse);
                imgChongRight.setImageResource(R.drawable.zodiac_rat);
                return;
            case 8:
                imgChongLeft.setImageResource(R.drawable.zodiac_goat);
                imgChongRight.setImageResource(R.drawable.zodiac_cow);
                return;
            case 9:
                imgChongLeft.setImageResource(R.drawable.zodiac_monkey);
                imgChongRight.setImageResource(R.drawable.zodiac_tiger);
                return;
            case 10:
                imgChongLeft.setImageResource(R.drawable.zodiac_rooster);
                imgChongRight.setImageResource(R.drawable.zodiac_rabbit);
                return;
            case 11:
                imgChongLeft.setImageResource(R.drawable.zodiac_dog);
                imgChongRight.setImageResource(R.drawable.zodiac_dragon);
                return;
            case 12:
                imgChongLeft.setImageResource(R.drawable.zodiac_pig);
                imgChongRight.setImageResource(R.drawable.zodiac_snake);
                return;
            default:
        }
    }

    /**
     * Uses the same numbering as the ImageView version but sets names from string resources. The
     * two switches have to stay in the same order.
     */
    public void setChongYear(TextView txtChongLeft, TextView txtChongRight) {
        switch (LunarCalendarUtils.getChongYearNumber(this.dayInt, this.monthInt, this.yearInt)) {
            case 1:
                txtChongLeft.setText(this.context.getString(R.string.rat));
                txtChongRight.setText(this.context.getString(R.string.horse));
                return;
            case 2:
                txtChongLeft.setText(this.context.getString(R.string.cow));
                txtChongRight.setText(this.context.getString(R.string.goat));
                return;
            case 3:
                txtChongLeft.setText(this.context.getString(R.string.tiger));
                txtChongRight.setText(this.context.getString(R.string.monkey));
                return;
            case 4:
                txtChongLeft.setText(this.context.getString(R.string.rabbit));
                txtChongRight.setText(this.context.getString(R.string.rooster));
                return;
            case 5:
                txtChongLeft.setText(this.context.getString(R.string.dragon));
                txtChongRight.setText(this.context.getString(R.string.dog));
                return;
            case 6:
                txtChongLeft.setText(this.context.getString(R.string.snake));
                txtChongRight.setText(this.context.getString(R.string.pig));
                return;
            case 7:
                txtChongLeft.setText(this.context.getString(R.string.horse));
                txtChongRight.setText(this.context.getString(R.string.rat));
                return;
            case 8:
                txtChongLeft.setText(this.context.getString(R.string.goat));
                txtChongRight.setText(this.context.getString(R.string.cow));
                return;
            case 9:
                txtChongLeft.setText(this.context.getString(R.string.monkey));
                txtChongRight.setText(this.context.getString(R.string.tiger));
                return;
            case 10:
                txtChongLeft.setText(this.context.getString(R.string.rooster));
                txtChongRight.setText(this.context.getString(R.string.rabbit));
                return;
            case 11:
                txtChongLeft.setText(this.context.getString(R.string.dog));
                txtChongRight.setText(this.context.getString(R.string.dragon));
                return;
            case 12:
                txtChongLeft.setText(this.context.getString(R.string.pig));
                txtChongRight.setText(this.context.getString(R.string.snake));
                return;
            default:
        }
    }

    public String getHoliday() {
        Holidays holiday = Holidays.getInstance();
        // The holiday map is built for this month and year on every call before the lookup, so a
        // date in another month is found after its month is loaded.
        holiday.generateHolidayMapForMonth(this.context, this.monthInt, this.yearInt);

        ArrayList<HolidayDataModel> list = holiday.getHoliday(dateValue);

        String content = "";
        // A null list and an empty list both give "". An empty list gives it because the loop
        // never runs.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {

                HolidayDataModel h = list.get(i);

                String data = h.getName();
                String coloredSpannedATag;
                // Public holidays are coloured red and the others blue. For two holidays with the
                // first public, the result is the red span, then "<br>", then the blue span.
                if (h.isPublic) {
                    coloredSpannedATag = Utils.getColoredSpanned(data, "#E53935");
                } else {
                    coloredSpannedATag = Utils.getColoredSpanned(data, "#00A7FF");
                }

                if (i == 0) {
                    content += coloredSpannedATag;
                } else {
                    content += "\n" + coloredSpannedATag;
                }
            }
            // The entries are joined with "\n" and every "\n" is then turned into "<br>", so any
            // newline inside a name or span also becomes a line break in the HTML.
            return content.replace("\n", "<br>");
        } else {
            return "";
        }
    }
}
