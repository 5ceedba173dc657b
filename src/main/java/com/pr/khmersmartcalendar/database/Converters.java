/*
 * Room calls these to store Date columns such as putDate as epoch milliseconds and to read them
 * back. Null stays null both ways, so a note without a date keeps a NULL column.
 */
package com.pr.khmersmartcalendar.database;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Stores dates as milliseconds.
 */
public class Converters {

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
