/*
 * Checks that a plain start runs through the app's own Application class and opens MainActivity
 * with its four-item bottom bar on the month tab.
 */
package com.pr.khmersmartcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pr.khmersmartcalendar.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsMainActivityThroughMyApplicationWithFourTabs() {
        // Robolectric builds the application named in the manifest, so this holds only while
        // MyApplication is registered there.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        Menu menu = navigation.getMenu();
        assertEquals(4, menu.size());
        assertEquals(R.id.navigation_month, navigation.getSelectedItemId());
    }
}
