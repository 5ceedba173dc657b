/*
 * Maps each day from FIRST_DAY to LAST_DAY to a pager position by counting days from FIRST_DAY,
 * and builds each page from that day's ISO text. positionOf does the reverse mapping. It is used
 * to open the pager on the intent's day and to jump back to today when a page asks for it through
 * the menu listener.
 */
package com.pr.khmersmartcalendar.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.fragment.DayPagerFragment;
import com.pr.khmersmartcalendar.helper.LanguageHelper;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * The day screen: one DayPagerFragment page a day, from 1900 to 2100, opened on the
 * "yyyy-MM-dd" day of the "date_key" extra and swiped to the day before or after.
 */
public class DayActivity extends AppCompatActivity implements DayPagerFragment.OnMenuSelectedListener {

    private static final LocalDate FIRST_DAY = LocalDate.of(1900, 1, 1);
    private static final LocalDate LAST_DAY = LocalDate.of(2100, 12, 31);

    private ViewPager2 pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LanguageHelper.setLocale(this);
        // Registered before super.onCreate so that pages the fragment manager restores after a
        // recreation also get this activity as their menu listener. Pages the adapter creates
        // later pass through the same hook.
        getSupportFragmentManager().addFragmentOnAttachListener((fragmentManager, fragment) -> {
            if (fragment instanceof DayPagerFragment) {
                ((DayPagerFragment) fragment).setOnMenuSelectedListener(this);
            }
        });
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day);

        pager = findViewById(R.id.day_pager);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // LocalDate.toString gives "yyyy-MM-dd": position 0 is "1900-01-01" and position
                // 31 is "1900-02-01".
                return DayPagerFragment.newInstance(FIRST_DAY.plusDays(position).toString());
            }

            @Override
            public int getItemCount() {
                // One more than the difference, because both FIRST_DAY and LAST_DAY get a page.
                return (int) ChronoUnit.DAYS.between(FIRST_DAY, LAST_DAY) + 1;
            }
        });
        // Only on first creation; after a recreation the pager keeps the position it restored.
        if (savedInstanceState == null) {
            String date = getIntent().getStringExtra("date_key");
            // Without the extra the pager opens on today. LocalDate.parse expects the ISO
            // "yyyy-MM-dd" form. The jump is made without smooth scrolling across the pages in
            // between.
            pager.setCurrentItem(positionOf(date == null ? LocalDate.now() : LocalDate.parse(date)), false);
        }
    }

    private static int positionOf(LocalDate date) {
        // Days counted from FIRST_DAY, for example 1900-01-03 gives 2.
        return (int) ChronoUnit.DAYS.between(FIRST_DAY, date);
    }

    @Override
    public void onTodaySelected() {
        pager.setCurrentItem(positionOf(LocalDate.now()), false);
    }
}
