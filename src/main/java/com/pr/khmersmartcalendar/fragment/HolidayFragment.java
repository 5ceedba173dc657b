/*
 * Builds this year's holiday list once, when the view is created. For each month it asks Holidays
 * for that month's map of day keys to holidays and flattens it in key order. It adds a
 * HolidaySection only for months that have any holidays. It also records itself as the last screen
 * opened and sets up the shared drawer toolbar with the year in the title.
 */
package com.pr.khmersmartcalendar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.adapter.HolidaySection;
import com.pr.khmersmartcalendar.helper.LanguageHelper;
import com.pr.khmersmartcalendar.lunar_calendar.HolidayDataModel;
import com.pr.khmersmartcalendar.lunar_calendar.Holidays;
import com.pr.khmersmartcalendar.preferences.Preferences;
import com.pr.khmersmartcalendar.utils.NavigationUtils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * This year's holidays, one section a month; a tap on one opens its day.
 */
public class HolidayFragment extends Fragment implements HolidaySection.ClickListener {

    /**
     * The empty public constructor that the fragment manager uses to recreate the fragment.
     */
    public HolidayFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Applied before super.onCreate; setLocale returns at once if getContext() gives null.
        LanguageHelper.setLocale(getContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_holiday, container, false);
        // 3 = Holiday Screen
        Preferences.getInstance().setLastOpenScreen(getContext(), 3);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once per view, so both the title and the sections show the year current when the
        // view was built.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        NavigationUtils.initDrawerToolbar((AppCompatActivity) requireActivity(), view.findViewById(R.id.toolbar))
                .setTitle(getString(R.string.menu_holiday) + " " + year);

        SectionedRecyclerViewAdapter sectionedAdapter = new SectionedRecyclerViewAdapter();
        // Months go from 1 to 12 here, not the 0-based Calendar months.
        for (int month = 1; month <= 12; month++) {
            // The map is refilled by the next month's call, so its days are copied out first.
            Map<String, ArrayList<HolidayDataModel>> days =
                    new TreeMap<>(Holidays.getInstance().generateHolidayMapForMonth(getContext(), month, year));
            // Flattened in the TreeMap's order, so each section lists its days by their sorted key
            // strings.
            List<HolidayDataModel> list = new ArrayList<>();
            for (List<HolidayDataModel> holidays : days.values()) {
                list.addAll(holidays);
            }
            // A month without holidays gets no section, so no empty header appears.
            if (!list.isEmpty()) {
                sectionedAdapter.addSection(new HolidaySection(getContext(), month, list, this));
            }
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(sectionedAdapter);
    }

    @Override
    public void onItemRootViewClicked(int sectionPosition, int itemPosition) {
    }
}
