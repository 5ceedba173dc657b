/*
 * Reads and writes the notes table. The LiveData queries deliver a new list each time the table
 * changes; the load methods return once and have to run off the main thread.
 */
package com.pr.khmersmartcalendar.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.Date;
import java.util.List;

@Dao
public interface NoteDao {

    /**
     * SQLite puts NULL first in an ascending sort, so notes without a date come before all dated
     * ones; id breaks ties between equal dates.
     */
    @Query("SELECT * FROM notes ORDER BY putDate, id")
    LiveData<List<NoteEntity>> getAllNotes();

    @Query("SELECT * FROM notes WHERE putDate IS NOT NULL ORDER BY putDate, id")
    LiveData<List<NoteEntity>> getAllNotesSortByPutDate();

    /**
     * A half-open range: a note put exactly at :to belongs to the next range, so midnight to the
     * next midnight covers exactly one day.
     */
    @Query("SELECT * FROM notes WHERE putDate >= :from AND putDate < :to ORDER BY putDate, id")
    LiveData<List<NoteEntity>> getNotesBetween(Date from, Date to);

    @Query("SELECT * FROM notes WHERE putDate >= :from AND putDate < :to ORDER BY putDate, id")
    List<NoteEntity> loadNotesBetween(Date from, Date to);

    @Query("SELECT * FROM notes WHERE id = :id")
    NoteEntity loadNote(long id);

    /**
     * Replaces the note with the same id, so a changed note is saved the same way as a new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(NoteEntity note);

    @Delete
    void delete(NoteEntity note);
}
