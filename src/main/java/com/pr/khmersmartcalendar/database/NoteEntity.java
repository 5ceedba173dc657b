package com.pr.khmersmartcalendar.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * A note, with the day and time it is put on (none for a note without a date) and whether it is
 * completed.
 */
@Entity(tableName = "notes")
public class NoteEntity {

    /**
     * 0 until saved; Room treats 0 as unset and assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String content;
    /**
     * Stored as milliseconds through Converters; null for a note without a date.
     */
    private Date putDate;
    /**
     * Not set by the constructor, so a new note starts as not completed.
     */
    private boolean checked;

    public NoteEntity(String content, Date putDate) {
        this.content = content;
        this.putDate = putDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getPutDate() {
        return putDate;
    }

    public void setPutDate(Date putDate) {
        this.putDate = putDate;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
