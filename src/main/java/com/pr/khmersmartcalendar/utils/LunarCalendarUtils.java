/*
 * Converts lunar-calendar codes and Gregorian day, month and year values into display strings. Day
 * codes like "12k" become a number plus a type label, and month keys become string resources.
 * Years become an animal name, a ten-step cycle name and a Buddhist-era number. Numbers are
 * written in Khmer digits through convertNumberToKhmer whenever the stored language preference is
 * "km". Every method is static and keeps no state; the animal and cycle methods count year by year
 * from a fixed reference year, while getChongYearNumber counts day by day from a reference date.
 */
package com.pr.khmersmartcalendar.utils;

import android.content.Context;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.helper.KhmerDateHelper;
import com.pr.khmersmartcalendar.preferences.Preferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LunarCalendarUtils {

    /**
     * Reads the leading number of a day code: a 3-character code such as "12k" yields 12, and any
     * other length takes only the first character, so "5r" yields 5. A null code gives "", and a
     * non-digit in the number position makes parseInt throw NumberFormatException.
     */
    public static String getKhmerDayNumber(Context context, String d){
        if(d == null){
            return "";
        }

        int dayNumber;

        if(d.length() == 3){
            dayNumber = Integer.parseInt(d.substring(0,2));
        }else{
            dayNumber = Integer.parseInt(d.substring(0,1));
        }

        // Only the "km" language gets Khmer digits; any other language gets plain digits, so 12
        // returns "12".
        if(Preferences.getInstance().getLanguage(context).equalsIgnoreCase("km")){
            return convertNumberToKhmer(dayNumber);
        }

        return dayNumber + "";
    }

    /**
     * Picks the code's last letter, at index 2 for 3-character codes and index 1 otherwise. "k" in
     * either case selects R.string.kert, and any other letter, not just "r", selects
     * R.string.roch.
     */
    public static String getKhmerDayType(Context context, String d){
        if(d == null){
            return "";
        }

        String dayType = "";

        if(d.length() == 3){
            dayType += d.charAt(2);
        }else{
            dayType += d.charAt(1);
        }

        if(dayType.equalsIgnoreCase("k")){
            return context.getString(R.string.kert);
        }

        return context.getString(R.string.roch);
    }

    /**
     * Does the work of getKhmerDayNumber and getKhmerDayType in one pass but appends the short
     * suffixes. For example, "12k" under "km" gives the Khmer-digit 12 followed by
     * R.string.kert_s, while "5r" in another language gives "5" plus R.string.roch_s.
     */
    public static String getKhmerDay(Context context, String d){
        if(d == null){
            return "";
        }

        int dayNumber;
        String dayType = "";

        if(d.length() == 3){
            dayNumber = Integer.parseInt(d.substring(0,2));
            dayType += d.charAt(2);
        }else{
            dayNumber = Integer.parseInt(d.substring(0,1));
            dayType += d.charAt(1);
        }

        if(dayType.equalsIgnoreCase("k")){
            if(Preferences.getInstance().getLanguage(context).equalsIgnoreCase("km")){
                return convertNumberToKhmer(dayNumber) + context.getString(R.string.kert_s);
            }
            return dayNumber + context.getString(R.string.kert_s);
        }

        if(Preferences.getInstance().getLanguage(context).equalsIgnoreCase("km")){
            return convertNumberToKhmer(dayNumber) + context.getString(R.string.roch_s);
        }

        return dayNumber + context.getString(R.string.roch_s);
    }

    /**
     * Matches the month key against fourteen keys, ignoring case, and returns that key's string
     * resource. A null or unknown key returns "" rather than throwing.
     */
    public static String getKhmerMonth(Context context, String m){
        String result = "";

        if(m == null){
            return "";
        }

        if(m.equalsIgnoreCase("MEKASAY")){
            result = context.getString(R.string.MEKASAY);

        }else if(m.equalsIgnoreCase("BOS")){
            result = context.getString(R.string.BOS);

        }else if(m.equalsIgnoreCase("MEAK")){
            result = context.getString(R.string.MEAK);

        }else if(m.equalsIgnoreCase("PHAGAUN")){
            result = context.getString(R.string.PHAGAUN);

        }else if(m.equalsIgnoreCase("CHAET")){
            result = context.getString(R.string.CHAET);

        }else if(m.equalsIgnoreCase("VESAK")){
            result = context.getString(R.string.VESAK);

        }else if(m.equalsIgnoreCase("JAIS")){
            result = context.getString(R.string.JAIS);

        }else if(m.equalsIgnoreCase("ASHAD")){
            result = context.getString(R.string.ASHAD);

        }else if(m.equalsIgnoreCase("BADHAMASAD")){
            result = context.getString(R.string.BADHAMASAD);

        }else if(m.equalsIgnoreCase("THUTIYASAD")){
            result = context.getString(R.string.THUTIYASAD);

        }else if(m.equalsIgnoreCase("SRAP")){
            result = context.getString(R.string.SRAP);

        }else if(m.equalsIgnoreCase("PHUTROBOT")){
            result = context.getString(R.string.PHUTROBOT);

        }else if(m.equalsIgnoreCase("ASUJ")){
            result = context.getString(R.string.ASUJ);

        }else if(m.equalsIgnoreCase("KADHEK")){
            result = context.getString(R.string.KADHEK);

        }

        return result;
    }

    /**
     * m counts from 1 here, since it is compared with 4 for April. The animal year turns over on
     * 14 April rather than 1 January.
     */
    public static String getKhmerYearAnimalAfter14_April(Context context, int d, int m, int y){

        String result = "";

        // Dates from 1 January through 13 April count toward the previous year, so 10 March 2009
        // is treated as 2008.
        if(m < 4){
            y--;
        }

        if(m == 4 && d < 14){
            y--;
        }

        // 2008 is the reference year and maps to animal 1; end is one past the 12-step cycle, so
        // the counter wraps from 13 back to 1.
        int tmpYear = 2008;

        String tmpText = "";

        int animal = 0;

        int end = 13;

        // Forward, the loop steps once per year from 2008 to y inclusive. So y = 2008 gives 1 and
        // 2009 gives 2, while 2020 takes 13 steps and wraps back to 1.
        if(tmpYear <= y){
            while (tmpYear <= y){
                animal++;
                if(animal == end){
                    animal = 1;
                }
                tmpYear++;
            }
        }else if(tmpYear > y){
            // Backward, counting starts at 2007 from 0, so the first step wraps to end-1 = 12.
            // Thus y = 2007 gives 12 and 2006 gives 11.
            tmpYear--;
            while (tmpYear >= y){
                animal--;
                if(animal <= 0){
                    animal = end-1;
                }
                tmpYear--;
            }
        }

        // Both branches leave the counter in 1..12, so one case always matches.
        switch (animal){
            case 1:
                tmpText += context.getString(R.string.rat);
                break;
            case 2:
                tmpText += context.getString(R.string.cow);
                break;
            case 3:
                tmpText += context.getString(R.string.tiger);
                break;
            case 4:
                tmpText += context.getString(R.string.rabbit);
                break;
            case 5:
                tmpText += context.getString(R.string.dragon);
                break;
            case 6:
                tmpText += context.getString(R.string.snake);
                break;
            case 7:
                tmpText += context.getString(R.string.horse);
                break;
            case 8:
                tmpText += context.getString(R.string.goat);
                break;
            case 9:
                tmpText += context.getString(R.string.monkey);
                break;
            case 10:
                tmpText += context.getString(R.string.rooster);
                break;
            case 11:
                tmpText += context.getString(R.string.dog);
                break;
            case 12:
                tmpText += context.getString(R.string.pig);
                break;
        }

        result = tmpText;

        return result;
    }

    /**
     * Uses the same 14 April turnover and year-by-year count as the animal method, but with a
     * ten-step cycle anchored at 1999. So 1999 gives 1, 2008 gives 10 and 2009 wraps to 1; 1998
     * gives 10 through the backward branch.
     */
    public static String getKhmerEraAfter_14_April(Context context, int d, int m, int y){

        String result = "";

        if(m < 4){
            y--;
        }

        if(m == 4 && d < 14){
            y--;
        }

        int tmpYear = 1999;

        String tmpText = "";

        int era = 0;

        int end = 11;

        if(tmpYear <= y){
            while (tmpYear <= y){
                era++;
                if(era == end){
                    era = 1;
                }
                tmpYear++;
            }
        }else if(tmpYear > y){
            tmpYear--;
            while (tmpYear >= y){
                era--;
                if(era <= 0){
                    era = end-1;
                }
                tmpYear--;
            }
        }

        switch (era){
            case 1:
                tmpText += context.getString(R.string.year_one);
                break;
            case 2:
                tmpText += context.getString(R.string.year_two);
                break;
            case 3:
                tmpText += context.getString(R.string.year_three);
                break;
            case 4:
                tmpText += context.getString(R.string.year_four);
                break;
            case 5:
                tmpText += context.getString(R.string.year_five);
                break;
            case 6:
                tmpText += context.getString(R.string.year_six);
                break;
            case 7:
                tmpText += context.getString(R.string.year_seven);
                break;
            case 8:
                tmpText += context.getString(R.string.year_eight);
                break;
            case 9:
                tmpText += context.getString(R.string.year_nine);
                break;
            case 10:
                tmpText += context.getString(R.string.year_ten);
                break;
        }

        result = tmpText;

        return result;
    }

    /**
     * The result is the Gregorian year, minus one if the date falls before that year's start from
     * KhmerDateHelper, plus 544. An empty start string yields "".
     */
    public static String getKhmerYearNumberAfterBuddhaDead(Context context, int d, int m, int y){

        String buddhistYearStart = KhmerDateHelper.getInstance().getKhmerDateForYear(y).getBuddhistYearStart();

        if(buddhistYearStart.equalsIgnoreCase("")){
            return "";
        }

        // The start string is split on hyphens, with index 1 taken as the month and index 2 as the
        // day. Leading zeros are stripped before parsing, so "05" reads as 5.
        String [] tmpDate = buddhistYearStart.split("-");
        int yearStartDay = Integer.parseInt(tmpDate[2].replaceFirst("^0*", ""));
        int yearStartMonth = Integer.parseInt(tmpDate[1].replaceFirst("^0*", ""));

        int realBS = y;

        // Example: with a start of month 5, day 22, the date 10 May 2024 falls before it, so
        // realBS is 2023 and the result is 2567. On 22 May the result is 2568.
        if(m < yearStartMonth){
            realBS = y - 1;
        }

        if(m == yearStartMonth && d < yearStartDay){
            realBS = y - 1;
        }

        if(Preferences.getInstance().getLanguage(context).equalsIgnoreCase("km")){
            return convertNumberToKhmer(realBS + 544);
        }

        return String.valueOf(realBS + 544);
    }

    /**
     * m goes straight into Calendar.set, whose month field counts from 0, so 0 means January here,
     * unlike the methods above. Calendar is lenient by default, so an out-of-range d rolls into
     * the next month instead of failing.
     */
    public static String getWeek(Context context, int d, int m, int y){

        Calendar calendar = Calendar.getInstance();
        calendar.set(y, m, d);

        int day = calendar.get(Calendar.DAY_OF_WEEK);

        if (Calendar.MONDAY == day)
            return context.getString(R.string.monday);

        if (Calendar.TUESDAY == day)
            return context.getString(R.string.tuesday);

        if (Calendar.WEDNESDAY == day)
            return context.getString(R.string.wednesday);

        if (Calendar.THURSDAY == day)
            return context.getString(R.string.thursday);

        if (Calendar.FRIDAY == day)
            return context.getString(R.string.friday);

        if (Calendar.SATURDAY == day)
            return context.getString(R.string.saturday);

        if (Calendar.SUNDAY == day)
            return context.getString(R.string.sunday);

        // Reached only if DAY_OF_WEEK held a value outside the seven constants, which Calendar
        // does not produce.
        return "";
    }

    /**
     * mm counts from 1, and any value outside 1..12 falls to the default and gets 30 days.
     */
    public static int getMonthEnd(int mm, int yy){
        int mmLength;
        switch (mm) {
            case 1:
            case 3:
            case 5:
            case 10:
            case 12:
            case 7:
            case 8:
                mmLength = 31;
                break;
            // Only divisibility by 4 is tested, so 2024 and 2000 give 29 while 2023 gives 28.
            case 2:
                if (yy % 4 == 0) {       // leap years are divisible by four
                    mmLength = 29;       // february has 29 days
                } else {
                    mmLength = 28;       // february has 28 days
                }
                break;
            default:
                mmLength = 30;
                break;
        }
        return mmLength;
    }

    /**
     * Replaces each decimal digit with the matching Khmer digit, so 2567 becomes "២៥៦៧". Any other
     * character, such as the minus sign of a negative number, is dropped.
     */
    public static String convertNumberToKhmer(int number){

        String result = "";

        String tmp = String.valueOf(number);

        for(int i=0; i < tmp.length(); ++i) {
            char c = tmp.charAt(i);
            if(c == '0'){
                result += "០";
            }else if(c == '1'){
                result += "១";
            }else if(c == '2'){
                result += "២";
            }else if(c == '3'){
                result += "៣";
            }else if(c == '4'){
                result += "៤";
            }else if(c == '5'){
                result += "៥";
            }else if(c == '6'){
                result += "៦";
            }else if(c == '7'){
                result += "៧";
            }else if(c == '8'){
                result += "៨";
            }else if(c == '9'){
                result += "៩";
            }
        }
        return result;
    }

    /**
     * Returns a position from 1 to 12 in a twelve-day cycle where 7 January 2016 is 1, moving one
     * position per day counted by Utils.getDaysBetweenDates.
     */
    public static int getChongYearNumber(int d, int m, int y){

        // Lenient parsing accepts unpadded parts such as "2016-1-7", so m and d need no zero
        // padding; m counts from 1 here.
        DateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Utils.getUK());
        String dob_var = y + "-" + m + "-" + d;

        Date bufferYear = null;
        Date dob = null;
        // A ParseException is only printed, so the Date whose parse failed stays null.
        try {
            bufferYear = myFormat.parse("2016-1-7");
            dob = myFormat.parse(dob_var);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int days = Utils.getDaysBetweenDates(bufferYear, dob);

        int animal = 0;

        // Earlier dates walk backward: each day decrements from 1, and 0 wraps to 12, so when days
        // is 1 the result is 12.
        if (bufferYear.after(dob)) {

            animal = 1;
            for (int i=1; i <= days; i++) {
                animal--;
                if (animal <= 0) {
                    animal = 12;
                }

            }
        }
        // Later dates walk forward, with 13 wrapping to 1. When days is 13, twelve steps return to
        // 1 and the thirteenth gives 2.
        if (bufferYear.before(dob)) {

            animal = 1;
            for (int i=1; i <= days; i++) {
                animal++;
                if (animal == 13) {
                    animal = 1;
                }
            }
        }

        // Both dates parse to midnight in the same zone, so the reference day itself matches here;
        // neither loop ran, and animal goes from 0 to 1.
        if(bufferYear.equals(dob)){
            animal++;
        }

        return animal;
    }
}
