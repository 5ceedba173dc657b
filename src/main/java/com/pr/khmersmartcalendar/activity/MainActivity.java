/*
 * Applies the saved language and night mode before the activity is created, and places
 * BottomNavFragment in the main frame only on a first start. It then wires the drawer, whose items
 * change the settings kept in Preferences. Language and first day of the week take effect through
 * recreate(), which runs onCreate again with the new saved values. The dark switch sets the night
 * mode directly, and AppCompat then recreates the started activities itself.
 */
package com.pr.khmersmartcalendar.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.fragment.BottomNavFragment;
import com.pr.khmersmartcalendar.helper.LanguageHelper;
import com.pr.khmersmartcalendar.preferences.Preferences;

/**
 * The launcher: the tabs of BottomNavFragment, and a drawer with the settings (language, dark
 * theme, first day of the week).
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set by a secondary screen (the weather detail) when the user goes to it.
     */
    public static boolean isBackFromSecondScreen = false;

    /**
     * Kept as a field so that the drawer's item handler can close it before opening the language
     * sheet.
     */
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LanguageHelper.setLocale(this);
        // Set before super.onCreate so that the first inflation already uses the saved theme.
        AppCompatDelegate.setDefaultNightMode(Preferences.getInstance().isDarkTheme(this)
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawerLayout);

        // After a recreation the fragment manager restores BottomNavFragment by itself. A replace
        // here would throw away that restored fragment and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_frame, new BottomNavFragment())
                    .commit();
        }
        initDrawer();
    }

    private void initDrawer() {
        Preferences preferences = Preferences.getInstance();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The switch lives in the menu item's action view, so it is reached through that item and
        // not through the activity layout.
        SwitchCompat darkSwitch = navigationView.getMenu().findItem(R.id.nav_dark_theme)
                .getActionView().findViewById(R.id.drawerSwitch);
        // Set before the listener is attached, so showing the saved value does not write it back
        // or change the night mode.
        darkSwitch.setChecked(preferences.isDarkTheme(this));
        darkSwitch.setOnCheckedChangeListener((button, checked) -> {
            preferences.setDarkTheme(this, checked);
            AppCompatDelegate.setDefaultNightMode(checked
                    ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        });

        // The switch is passed along so that a tap on the whole item row toggles the same switch,
        // which then runs the listener above.
        navigationView.setNavigationItemSelectedListener(item -> onDrawerItemSelected(item, darkSwitch));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After the drawer's own state is restored, so that it shows the saved first day.
        boolean mondayFirst = Preferences.getInstance().getStartDay(this).equals("Monday");
        ((NavigationView) findViewById(R.id.nav_view))
                .setCheckedItem(mondayFirst ? R.id.nav_week_monday : R.id.nav_week_sunday);
    }

    /**
     * Returns true only for the two week-start items, which lets the navigation view mark them as
     * checked. Language and dark theme return false, so they never become the checked item.
     */
    private boolean onDrawerItemSelected(MenuItem item, SwitchCompat darkSwitch) {
        Preferences preferences = Preferences.getInstance();
        int id = item.getItemId();
        if (id == R.id.nav_language) {
            drawerLayout.closeDrawers();
            showLanguageSheet();
        } else if (id == R.id.nav_dark_theme) {
            darkSwitch.toggle();
        } else if (id == R.id.nav_week_sunday || id == R.id.nav_week_monday) {
            // Stored as the English day name, which is what onPostCreate compares against
            // "Monday".
            String startDay = id == R.id.nav_week_monday ? "Monday" : "Sunday";
            // Recreates only on a real change, so tapping the day that is already chosen does not
            // reload the screen.
            if (!startDay.equals(preferences.getStartDay(this))) {
                preferences.setStartDay(this, startDay);
                recreate();
            }
            return true;
        }
        return false;
    }

    /**
     * English or Khmer, applied by recreating the screen in the chosen language.
     */
    private void showLanguageSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.bottom_sheet_dialog_language_layout);
        View checkEnglish = dialog.findViewById(R.id.checkboxEng);
        View checkKhmer = dialog.findViewById(R.id.checkboxKh);
        // A one-element array, because the click lambdas below can only change the choice through
        // an effectively final reference.
        String[] chosen = {Preferences.getInstance().getLanguage(this)};
        Runnable showChoice = () -> {
            // Any stored value other than "km" marks English as the choice.
            boolean khmer = chosen[0].equals("km");
            checkKhmer.setVisibility(khmer ? View.VISIBLE : View.INVISIBLE);
            checkEnglish.setVisibility(khmer ? View.INVISIBLE : View.VISIBLE);
        };
        showChoice.run();
        dialog.findViewById(R.id.btnEnglish).setOnClickListener(v -> {
            chosen[0] = "en";
            showChoice.run();
        });
        dialog.findViewById(R.id.btnKhmer).setOnClickListener(v -> {
            chosen[0] = "km";
            showChoice.run();
        });
        dialog.findViewById(R.id.btnApply).setOnClickListener(v -> {
            dialog.dismiss();
            // The choice is saved only on Apply and only when it differs from the stored language.
            // Closing the sheet in any other way keeps the old language.
            if (!chosen[0].equals(Preferences.getInstance().getLanguage(this))) {
                Preferences.getInstance().setLanguage(this, chosen[0]);
                recreate();
            }
        });
        dialog.show();
    }
}
