package com.pr.khmersmartcalendar.database.weather;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved city of the weather tab, by its weather service id; index orders the list.
 */
@Entity(tableName = "city")
public class City {

    /**
     * The service's id, not generated, so saving the same city again replaces its row.
     */
    @PrimaryKey
    private final long id;
    private final String name;
    /**
     * Stored as city_index, since INDEX is an SQL keyword.
     */
    @ColumnInfo(name = "city_index")
    private final int index;

    public City(long id, String name, int index) {
        this.id = id;
        this.name = name;
        this.index = index;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
