/*
 * Shows the saved cities from CityViewModel's live list, building a fresh CityWeatherAdapter each
 * time the list changes, and records itself as the last screen opened. The add button lists the
 * cities that WeatherUtils loads, under their localized names, and opens WeatherDetailActivity for
 * the chosen one by its id. This fragment never writes a city itself.
 */
package com.pr.khmersmartcalendar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.activity.WeatherDetailActivity;
import com.pr.khmersmartcalendar.adapter.CityWeatherAdapter;
import com.pr.khmersmartcalendar.database.weather.City;
import com.pr.khmersmartcalendar.helper.LanguageHelper;
import com.pr.khmersmartcalendar.preferences.Preferences;
import com.pr.khmersmartcalendar.utils.NavigationUtils;
import com.pr.khmersmartcalendar.utils.WeatherUtils;
import com.pr.khmersmartcalendar.view_model.CityViewModel;

import java.util.List;

/**
 * The weather of the saved cities; the add button picks a city to look at and save.
 */
public class WeatherFragment extends Fragment {

    /**
     * The empty public constructor that the fragment manager uses to recreate the fragment.
     */
    public WeatherFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Applied before super.onCreate; setLocale returns at once if getContext() gives null.
        LanguageHelper.setLocale(getContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weather, container, false);
        // 4 = Weather Screen
        Preferences.getInstance().setLastOpenScreen(getContext(), 4);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NavigationUtils.initDrawerToolbar((AppCompatActivity) requireActivity(), view.findViewById(R.id.toolbar))
                .setTitle(R.string.menu_weather);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Observed with the view's lifecycle rather than the fragment's, so a recreated view does
        // not keep observers from the old one. Every change sets a new adapter, which also resets
        // the scroll position.
        new ViewModelProvider(this).get(CityViewModel.class).getAllCity().observe(getViewLifecycleOwner(),
                cities -> recyclerView.setAdapter(new CityWeatherAdapter(getContext(), cities)));

        view.findViewById(R.id.fab).setOnClickListener(v -> chooseCity());
    }

    /**
     * Lists the cities of the app's data file; the chosen one opens in the weather detail screen,
     * whose save menu adds it.
     */
    private void chooseCity() {
        List<City> cities = WeatherUtils.loadCities(requireContext());
        String[] names = new String[cities.size()];
        // names[i] is built from cities.get(i), so the dialog's which index below picks the same
        // city.
        for (int i = 0; i < names.length; i++) {
            names[i] = WeatherUtils.getCityLocalize(requireContext(), cities.get(i).getName());
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.add_city)
                .setItems(names, (dialog, which) -> {
                    Intent intent = new Intent(getContext(), WeatherDetailActivity.class);
                    // Only the id is passed; the detail screen works from it.
                    intent.putExtra("city_id_key", cities.get(which).getId());
                    startActivity(intent);
                })
                .show();
    }
}
