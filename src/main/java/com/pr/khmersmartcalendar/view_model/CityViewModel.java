/*
 * Gives the weather tab the saved cities as a LiveData list from the database's city DAO, and
 * inserts new cities on a background thread.
 */
package com.pr.khmersmartcalendar.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.pr.khmersmartcalendar.database.AppDatabase;
import com.pr.khmersmartcalendar.database.weather.City;
import com.pr.khmersmartcalendar.database.weather.CityDao;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The saved cities of the weather tab.
 */
public class CityViewModel extends AndroidViewModel {

    /**
     * Static, so one thread serves every instance of this view model, and inserts run one at a
     * time, in the order they were submitted, off the main thread.
     */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    private final CityDao cityDao;

    public CityViewModel(@NonNull Application application) {
        super(application);
        cityDao = AppDatabase.getInstance(application).cityDao();
    }

    /**
     * The saved cities in their index order.
     */
    public LiveData<List<City>> getAllCity() {
        return cityDao.getAllCity();
    }

    public void insertCity(City city) {
        // Returns before the row is written; observers of getAllCity see the new city once the
        // insert has run.
        WRITER.execute(() -> cityDao.insert(city));
    }
}
