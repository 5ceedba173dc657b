package com.pr.khmersmartcalendar;

import android.app.Application;

/**
 * The app's process: from its start, the AppOpenManager shows the app open ad each time the app
 * comes to the foreground.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, after super.onCreate; no reference to the manager is kept in this
        // class.
        new AppOpenManager(this);
    }
}
