/*
 * Tests MainActivity's navigation and settings. The bottom tabs swap the fragment in the
 * container, the last tab chosen is reopened on the next start, and the toolbar icon opens the
 * drawer. The drawer's language sheet, dark-theme switch and first-day choice change what the
 * screen shows. Every test must call start(), because tearDown destroys the activity held in the
 * shared controller field, and a test that restarts the app calls tearDown itself first.
 */
package com.pr.khmersmartcalendar;

import static com.pr.khmersmartcalendar.TestHelper.settle;
import static com.pr.khmersmartcalendar.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.pr.khmersmartcalendar.activity.MainActivity;
import com.pr.khmersmartcalendar.fragment.HolidayFragment;
import com.pr.khmersmartcalendar.fragment.MonthFragment;
import com.pr.khmersmartcalendar.fragment.TaskFragment;
import com.pr.khmersmartcalendar.fragment.WeatherFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MainActivityTest {

    /**
     * The activity under test. start() replaces it, and tearDown() destroys it.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestHelper.freshStart();
    }

    /**
     * AppCompat applies a new night mode to every activity alive, those of earlier tests too.
     */
    @After
    public void tearDown() {
        // Throws NullPointerException if a test never called start().
        controller.pause().stop().destroy();
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller.get();
    }

    private Class<?> shownTab() {
        // The class of whatever fragment the container holds now, which is how tests tell which
        // tab is shown.
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.container).getClass();
    }

    private void chooseInDrawer(int item) {
        ((NavigationView) controller.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settle();
    }

    @Test
    public void eachTabShowsItsScreenAndTheNextStartReopensTheLast() {
        BottomNavigationView navigation = start().findViewById(R.id.navigation);
        assertEquals(MonthFragment.class, shownTab());
        // Two arrays paired by index: each tab id and the fragment class it should show. The loop
        // ends back on the month tab.
        int[] tabs = {R.id.navigation_note, R.id.navigation_holiday, R.id.navigation_weather, R.id.navigation_month};
        Class<?>[] screens = {TaskFragment.class, HolidayFragment.class, WeatherFragment.class, MonthFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            settle();
            assertEquals(screens[i], shownTab());
        }
        // Ends on the holiday tab and then restarts the app. Seeing HolidayFragment after the
        // restart shows that the choice is kept across starts.
        navigation.setSelectedItemId(R.id.navigation_holiday);
        settle();
        tearDown();
        start();
        assertEquals(HolidayFragment.class, shownTab());
    }

    @Test
    public void toolbarMenuIconOpensTheDrawer() {
        MainActivity main = start();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, which takes in the navigation icon that
        // opens the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        // the drawer slides in as it is drawn
        assertTrue(waitFor(() -> {
            // Each poll advances the drawer's slide by one step; without it the open state would
            // never be reached.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        }));
    }

    @Test
    public void languageThemeAndFirstDaySettings() {
        MainActivity main = start();
        // The light theme's header colour, kept to compare after the dark switch.
        int lightText = ((TextView) main.findViewById(R.id.textH2)).getCurrentTextColor();

        chooseInDrawer(R.id.nav_language);
        // The language sheet is a bottom sheet dialog, so the latest dialog shown is it.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnKhmer).performClick();
        // Choosing Khmer moves the check mark in the sheet only; nothing changes on screen until
        // Apply.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.checkboxKh).getVisibility());
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.checkboxEng).getVisibility());
        sheet.findViewById(R.id.btnApply).performClick();
        settle();
        // Looks up the views again after Apply, rather than reusing the ones found before.
        BottomNavigationView navigation = controller.get().findViewById(R.id.navigation);
        assertEquals("ខែ", navigation.getMenu().findItem(R.id.navigation_month).getTitle().toString());
        assertEquals("ច", ((TextView) controller.get().findViewById(R.id.textH2)).getText().toString());

        chooseInDrawer(R.id.nav_language);
        sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnEnglish).performClick();
        sheet.findViewById(R.id.btnApply).performClick();
        settle();
        navigation = controller.get().findViewById(R.id.navigation);
        assertEquals("Month", navigation.getMenu().findItem(R.id.navigation_month).getTitle().toString());

        NavigationView drawer = controller.get().findViewById(R.id.nav_view);
        ((SwitchCompat) drawer.getMenu().findItem(R.id.nav_dark_theme).getActionView().findViewById(R.id.drawerSwitch)).performClick();
        settle();
        MainActivity dark = controller.get();
        // Only the night bits of uiMode are compared, so other uiMode bits cannot change the
        // result.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, dark.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertNotEquals(lightText, ((TextView) dark.findViewById(R.id.textH2)).getCurrentTextColor());

        // The week starts on Sunday by default, so the first header is Sun until Monday is chosen
        // in the drawer.
        assertEquals("Sun", ((TextView) dark.findViewById(R.id.textH1)).getText().toString());
        chooseInDrawer(R.id.nav_week_monday);
        assertEquals("Mon", ((TextView) controller.get().findViewById(R.id.textH1)).getText().toString());
        // The drawer also marks the Monday item as checked.
        assertEquals(R.id.nav_week_monday,
                ((NavigationView) controller.get().findViewById(R.id.nav_view)).getCheckedItem().getItemId());
    }
}
