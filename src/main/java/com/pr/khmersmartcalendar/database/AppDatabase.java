/*
 * A single Room database holds the notes and city tables and converts dates through Converters. It
 * is built the first time getInstance is called and shared by every caller after that.
 */
package com.pr.khmersmartcalendar.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.pr.khmersmartcalendar.database.weather.City;
import com.pr.khmersmartcalendar.database.weather.CityDao;

/**
 * The app's notes and saved cities.
 */
@Database(entities = {NoteEntity.class, City.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    public abstract NoteDao noteDao();

    public abstract CityDao cityDao();

    // Synchronized so that two threads cannot both see null and build two databases.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the database from holding on to the activity that
            // first asked for it.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "khmer_smart_calendar.db")
                    .build();
        }
        return instance;
    }
}
