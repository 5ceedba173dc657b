/*
 * Lists the saved cities ordered by their city_index column, and saves one, replacing any city
 * already stored under the same id.
 */
package com.pr.khmersmartcalendar.database.weather;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CityDao {

    @Query("SELECT * FROM city ORDER BY city_index")
    LiveData<List<City>> getAllCity();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(City city);
}
