/*
 * Turns a date string ordered year-month-day into labels for display: the Gregorian day, weekday,
 * month and year, and the Khmer lunar day, month, animal year, era and Buddhist-era year. The
 * constructor parses the string once into three ints. The getters then pass those ints, or the
 * original string, to LunarCalendarUtils, or to the LunarDate that KhmerDateHelper returns for the
 * Gregorian year. The language preference picks between Khmer and platform-formatted text. Further
 * methods set view state: the seil image, the chong image or text pair, and colored holiday markup
 * built from Holidays.
 */
package com.pr.khmersmartcalendar.lunar_calendar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.helper.KhmerDateHelper;
import com.pr.khmersmartcalendar.preferences.Preferences;
import com.pr.khmersmartcalendar.utils.LunarCalendarUtils;
import com.pr.khmersmartcalendar.utils.Utils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LunarDayHelper {
    /**
     * Used for string and array resources and for reading the language preference, so every text
     * getter depends on it.
     */
    private Context context = null;

    /**
     * Kept verbatim because LunarDate lookups, Holidays lookups and the non-Khmer date formatting
     * all key on the original string rather than on the parsed ints.
     */
    private String dateValue = "";
    /**
     * The constructor overwrites these defaults; monthInt is 1-based, so January is 1.
     */
    private int dayInt = 1, monthInt = 1, yearInt = 2000;

    public LunarDayHelper(Context context, String dateValue) {
        this.dateValue = dateValue;
        this.context = context;

        // Parts are read as index 0 year, 1 month, 2 day. Fewer than three parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] dateSplit = dateValue.split("-");

        // Leading zeros are stripped before parsing, so "07" becomes 7. A part made only of zeros
        // becomes empty, and parseInt then throws NumberFormatException.
        dayInt = Integer.parseInt(dateSplit[2].replaceFirst("^0*", ""));
        monthInt = Integer.parseInt(dateSplit[1].replaceFirst("^0*", ""));
        yearInt = Integer.parseInt(dateSplit[0].replaceFirst("^0*", ""));
    }

    public String getDay() {
        // Returns the day without padding; for "2024-03-07" this gives "7".
        return String.valueOf(dayInt).replaceFirst("^0*", "");
    }

    public String getWeek() {
        // Converts the month to 0-based here, so March is passed as 2. The animal, era and
        // Buddhist-year helpers below receive the 1-based month instead.
        return LunarCalendarUtils.getWeek(context, dayInt, monthInt-1, yearInt);
    }

    public String getMonth() {
        // month_array is indexed from 0, so month 12 reads index 11; a month outside 1..12 throws
        // ArrayIndexOutOfBoundsException.
        String[] monthNames = context.getResources().getStringArray(R.array.month_array);
        return monthNames[monthInt-1];
    }

    public String getYear() {
        return String.valueOf(yearInt);
    }

    public String getFullNormalDate() {
        // The language is compared to "km" ignoring case. Khmer builds the text from resources
        // with Khmer digits; any other language uses a LONG DateFormat in the default locale.
        String language = Preferences.getInstance().getLanguage(context);
        if (language.equalsIgnoreCase("km")) {
            String day = getDay();
            String month = getMonth();
            String year = getYear();

            // getDay and getYear are parsed back to ints so convertNumberToKhmer can render them.
            // The result is day label, ti label, day digits, month label with month name, then
            // year label with year digits.
            return context.getString(R.string.day) + context.getString(R.string.ti) +
                    LunarCalendarUtils.convertNumberToKhmer(Integer.parseInt(day))
                    + " " + context.getString(R.string.month) + month + " " +
                    context.getString(R.string.year) +
                    LunarCalendarUtils.convertNumberToKhmer(Integer.parseInt(year));
        } else {
            DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
            // Formats from the original string rather than from the parsed ints.
            Date date = Utils.convertStringToDate(dateValue);
            return df.format(date);
        }
    }

    public String getKhmerDayNumber() {
        // Fetches the LunarDate for the Gregorian year, asks it for the lunar day code of this
        // exact date, and lets LunarCalendarUtils render that code as the day number.
        LunarDate lunarDate = KhmerDateHelper.getInstance().getKhmerDateForYear(yearInt);
        return LunarCalendarUtils.getKhmerDayNumber(context, lunarDate.getDay(dateValue));
    }

    public String getKhmerDayType() {
        LunarDate lunarDate = KhmerDateHelper.getInstance().getKhmerDateForYear(yearInt);
        // Uses the same day code as getKhmerDayNumber but renders the day type instead.
        return LunarCalendarUtils.getKhmerDayType(context, lunarDate.getDay(dateValue));
    }

    public String getKhmerDayShort() {
        LunarDate lunarDate = KhmerDateHelper.getInstance().getKhmerDateForYear(yearInt);
        // Uses the same day code again, rendered by getKhmerDay.
        return LunarCalendarUtils.getKhmerDay(context, lunarDate.getDay(dateValue));
    }

    public String getKhmerMonth() {
        LunarDate lunarDate = KhmerDateHelper.getInstance().getKhmerDateForYear(yearInt);
        // LunarDate.getMonth yields a month code, such as "JAIS" in the seil checks, which
        // LunarCalendarUtils turns into the displayed month name.
        return LunarCalendarUtils.getKhmerMonth(context, lunarDate.getMonth(dateValue));
    }

    public String getKhmerYearAnimal() {
        // Unlike the lunar day and month, the animal, era and Buddhist-year helpers take day,
        // 1-based month and year directly, so the result depends on the full date rather than on
        // the year alone.
        return LunarCalendarUtils.getKhmerYearAnimalAfter14_April(context, dayInt, monthInt, yearInt);
    }

    public String getEraYear() {
        return LunarCalendarUtils.getKhmerEraAfter_14_April(context, dayInt, monthInt, yearInt);
    }

    public String getKhmerYear() {
        return LunarCalendarUtils.getKhmerYearNumberAfterBuddhaDead(context, dayInt, monthInt, yearInt);
    }

    public String getFullKhmerDate() {
        // The variable starts as the lunar month name and is then replaced by the whole assembled
        // date, which is what gets returned.
        String khmerMonth = getKhmerMonth();

        String language = Preferences.getInstance().getLanguage(context);
        if (language.equalsIgnoreCase("km")) {
            // Khmer output joins parts with spaces and includes the weekday: day label, weekday,
            // day number and type, month label with month, year label with animal, era with
            // putsak, then the Buddhist-era year.
            String khmerYearNumber = getEraYear() + " " + context.getString(R.string.putsak);

            khmerMonth = context.getString(R.string.day) + getWeek() + " "
                    + getKhmerDayNumber() + getKhmerDayType() + " "
                    + context.getString(R.string.month) + khmerMonth + " "
                    + context.getString(R.string.year) + getKhmerYearAnimal()
                    + " " + khmerYearNumber + " " + getKhmerYear();
        } else {
            // The non-Khmer form leaves out the weekday and the day, month and year labels, and
            // separates parts with commas, for example "number type, month, animal, era, putsak
            // year".
            String khmerYearNumber = getEraYear() + ", " + context.getString(R.string.putsak);
            khmerMonth = getKhmerDayNumber() + " " + getKhmerDayType() + ", "
                    + khmerMonth + ", " + getKhmerYearAnimal()
                    + ", " + khmerYearNumber + " " + getKhmerYear();
        }
        return khmerMonth;
    }

    /**
     * Every branch sets the visibility: VISIBLE on a seil day, otherwise the caller's
     * contentVisibility. The decision mirrors getSeilDay, so a change to the rule must be made in
     * both methods.
     */
    public void setSeilDay(ImageView imgSeil, int contentVisibility) {
        LunarDate lunarDate = KhmerDateHelper.getInstance().getKhmerDateForYear(yearInt);
        String day = lunarDate.getDay(dateValue);
        String month = lunarDate.getMonth(dateValue);

        // The codes "8k", "15k" and "8r" count in every month; they are checked first, so they
        // apply before any month-specific rule.
        if (day.equalsIgnoreCase("8k") || day.equalsIgnoreCase("15k") || day.equalsIgnoreCase("8r")) {
            imgSeil.setVisibility(View.VISIBLE);
        } else if (month.equalsIgnoreCase("MEKASAY") || month.equalsIgnoreCase("MEAK")
                || month.equalsIgnoreCase("CHAET") || month.equalsIgnoreCase("SRAP")
                || month.equalsIgnoreCase("ASUJ")) {
            // In the five months listed above, "14r" is the seil day instead of "15r".
            if (day.equalsIgnoreCase("14r")) {
                imgSeil.setVisibility(View.VISIBLE);
            } else {
                imgSeil.setVisibility(contentVisibility);
            }
        } else if (month.equalsIgnoreCase("JAIS")) {
            // For JAIS the seil day depends on getJaisMonthEnd(): when it returns 14 the day is
            // "14r", otherwise "15r".
            if (lunarDate.getJaisMonthEnd() == 14) {
                if (day.equalsIgnoreCase("14r")) {
                    imgSeil.setVisibility(View.VISIBLE);
                } else {
                    imgSeil.setVisibility(contentVisibility);
                }
            } else {
                if (day.equalsIgnoreCase("15r")) {
                    imgSeil.setVisibility(View.VISIBLE);
                } else {
                    imgSeil.setVisibility(contentVisibility);
                }
            }
        } else if (day.equalsIgnoreCase("15r")) {
            // Months not matched above use "15r".
            imgSeil.setVisibility(View.VISIBLE);
        } else {
            imgSeil.setVisibility(contentVisibility);
        }
    }

    /**
     * Returns the same decision as setSeilDay as a boolean. For example, "14r" in "MEAK" gives
     * true, while "14r" in a month that falls to the final branch gives false.
     */
    public boolean getSeilDay() {
        boolean isSeilDay = false;
        LunarDate lunarDate = KhmerDateHelper.getInstance().getKhmerDateForYear(yearInt);
        String day = lunarDate.getDay(dateValue);
        String month = lunarDate.getMonth(dateValue);

        if (day.equalsIgnoreCase("8k") || day.equalsIgnoreCase("15k")
                || day.equalsIgnoreCase("8r")) {
            isSeilDay = true;

        } else if (month.equalsIgnoreCase("MEKASAY") || month.equalsIgnoreCase("MEAK")
                || month.equalsIgnoreCase("CHAET") || month.equalsIgnoreCase("SRAP")
                || month.equalsIgnoreCase("ASUJ")) {
            isSeilDay = day.equalsIgnoreCase("14r");
        } else if (month.equalsIgnoreCase("JAIS")) {
            if (lunarDate.getJaisMonthEnd() == 14) {
                isSeilDay = day.equalsIgnoreCase("14r");
            } else {
                isSeilDay = day.equalsIgnoreCase("15r");
            }
        } else {
            isSeilDay = day.equalsIgnoreCase("15r");
        }
        return isSeilDay;
    }

    public void setChongYear(ImageView imgChongLeft, ImageView imgChongRight) {
        // Expects 1..12. Case n and case n+6 hold the same two animals with left and right
        // swapped: 1 is rat/horse and 7 is horse/rat. Any other value leaves both images
        // unchanged.
        int chongYearNumber = LunarCalendarUtils.getChongYearNumber(dayInt, monthInt, yearInt);

        switch (chongYearNumber) {
            case 1: {
                imgChongLeft.setImageResource(R.drawable.zodiac_rat);
                imgChongRight.setImageResource(R.drawable.zodiac_horse);
                break;
            }
            case 2: {
                imgChongLeft.setImageResource(R.drawable.zodiac_cow);
                imgChongRight.setImageResource(R.drawable.zodiac_goat);
                break;
            }
            case 3: {
                imgChongLeft.setImageResource(R.drawable.zodiac_tiger);
                imgChongRight.setImageResource(R.drawable.zodiac_monkey);
                break;
            }
            case 4: {
                imgChongLeft.setImageResource(R.drawable.zodiac_rabbit);
                imgChongRight.setImageResource(R.drawable.zodiac_rooster);
                break;
            }
            case 5: {
                imgChongLeft.setImageResource(R.drawable.zodiac_dragon);
                imgChongRight.setImageResource(R.drawable.zodiac_dog);
                break;
            }
            case 6: {
                imgChongLeft.setImageResource(R.drawable.zodiac_snake);
                imgChongRight.setImageResource(R.drawable.zodiac_pig);
                break;
            }
            case 7: {
                imgChongLeft.setImageResource(R.drawable.zodiac_horse);
                imgChongRight.setImageResource(R.drawable.zodiac_rat);
                break;
            }
            case 8: {
                imgChongLeft.setImageResource(R.drawable.zodiac_goat);
                imgChongRight.setImageResource(R.drawable.zodiac_cow);
                break;
            }
            case 9: {
                imgChongLeft.setImageResource(R.drawable.zodiac_monkey);
                imgChongRight.setImageResource(R.drawable.zodiac_tiger);
                break;
            }
            case 10: {
                imgChongLeft.setImageResource(R.drawable.zodiac_rooster);
                imgChongRight.setImageResource(R.drawable.zodiac_rabbit);
                break;
            }

            case 11: {
                imgChongLeft.setImageResource(R.drawable.zodiac_dog);
                imgChongRight.setImageResource(R.drawable.zodiac_dragon);
                break;
            }
            case 12: {
                imgChongLeft.setImageResource(R.drawable.zodiac_pig);
                imgChongRight.setImageResource(R.drawable.zodiac_snake);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Same number-to-pair mapping as the ImageView overload but with localized names, so the two
     * switches must be kept in step.
     */
    public void setChongYear(TextView txtChongLeft, TextView txtChongRight) {
        int chongYearNumber = LunarCalendarUtils.getChongYearNumber(dayInt, monthInt, yearInt);

        switch (chongYearNumber) {
            case 1: {
                txtChongLeft.setText(context.getString(R.string.rat));
                txtChongRight.setText(context.getString(R.string.horse));
                break;
            }
            case 2: {
                txtChongLeft.setText(context.getString(R.string.cow));
                txtChongRight.setText(context.getString(R.string.goat));
                break;
            }
            case 3: {
                txtChongLeft.setText(context.getString(R.string.tiger));
                txtChongRight.setText(context.getString(R.string.monkey));
                break;
            }
            case 4: {
                txtChongLeft.setText(context.getString(R.string.rabbit));
                txtChongRight.setText(context.getString(R.string.rooster));
                break;
            }
            case 5: {
                txtChongLeft.setText(context.getString(R.string.dragon));
                txtChongRight.setText(context.getString(R.string.dog));
                break;
            }
            case 6: {
                txtChongLeft.setText(context.getString(R.string.snake));
                txtChongRight.setText(context.getString(R.string.pig));
                break;
            }
            case 7: {
                txtChongLeft.setText(context.getString(R.string.horse));
                txtChongRight.setText(context.getString(R.string.rat));
                break;
            }
            case 8: {
                txtChongLeft.setText(context.getString(R.string.goat));
                txtChongRight.setText(context.getString(R.string.cow));
                break;
            }
            case 9: {
                txtChongLeft.setText(context.getString(R.string.monkey));
                txtChongRight.setText(context.getString(R.string.tiger));
                break;
            }
            case 10: {
                txtChongLeft.setText(context.getString(R.string.rooster));
                txtChongRight.setText(context.getString(R.string.rabbit));
                break;
            }

            case 11: {
                txtChongLeft.setText(context.getString(R.string.dog));
                txtChongRight.setText(context.getString(R.string.dragon));
                break;
            }
            case 12: {
                txtChongLeft.setText(context.getString(R.string.pig));
                txtChongRight.setText(context.getString(R.string.snake));
                break;
            }
            default:
                break;
        }
    }

    public String getHoliday() {
        Holidays holidaysInstance = Holidays.getInstance();
        // The holiday map is built for this month and year before the lookup, because getHoliday
        // searches by the date string; this runs again on every call.
        holidaysInstance.generateHolidayMapForMonth(context, monthInt, yearInt);
        ArrayList<HolidayDataModel> publicHolidays = holidaysInstance.getHoliday(dateValue);

        StringBuilder content = new StringBuilder();
        if (publicHolidays != null) {
            for (int i = 0; i < publicHolidays.size(); i++) {
                HolidayDataModel model = publicHolidays.get(i);
                String name = model.getName();
                // Public holidays are colored "#E53935" and others "#00A7FF". Each entry after the
                // first is prefixed with a newline, so the text has no leading newline.
                if (model.isPublic) {
                    content.append(i == 0 ? Utils.getColoredSpanned(name, "#E53935") :
                            "\n" + Utils.getColoredSpanned(name, "#E53935"));
                } else {
                    content.append(i == 0 ? Utils.getColoredSpanned(name, "#00A7FF") :
                            "\n" + Utils.getColoredSpanned(name, "#00A7FF"));
                }
            }
            // Each newline becomes "<br>" so the joined entries break lines when the text is
            // rendered as HTML. A null list skips all of this and yields an empty string.
            content = new StringBuilder(content.toString().replace("\n", "<br>"));
        }

        return content.toString();
    }

    /**
     * Builds the month map the same way but returns the raw list for this date, which may be null
     * where getHoliday would return an empty string.
     */
    public ArrayList<HolidayDataModel> getHolidayModel() {
        Holidays holidaysInstance = Holidays.getInstance();
        holidaysInstance.generateHolidayMapForMonth(context, monthInt, yearInt);
        return holidaysInstance.getHoliday(dateValue);
    }
}
