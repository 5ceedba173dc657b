/*
 * Hosts the bottom navigation bar and swaps the activity's main content between the month, note,
 * holiday and weather screens. When its view is built, it attaches the selection listener and then
 * selects the item matching the last screen saved in Preferences, which loads that screen's
 * fragment. Each selection replaces whatever fragment sits in the activity's container through
 * loadFragment.
 */
package com.pr.khmersmartcalendar.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.helper.LanguageHelper;
import com.pr.khmersmartcalendar.preferences.Preferences;

public class BottomNavFragment extends Fragment {

    public BottomNavFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LanguageHelper.setLocale(getContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_nav, container, false);
        BottomNavigationView navigation = view.findViewById(R.id.navigation);
        // The listener must be attached before setSelectedItemId below, because selecting an item
        // programmatically runs this listener, and that is what loads the first screen.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        int lastScreenOpen = Preferences.getInstance().getLastOpenScreen(getActivity());
        // Maps the stored screen number to a menu item: 1 month, 2 note, 3 holiday, 4 weather; any
        // other value, including one never saved, falls back to the month item.
        switch (lastScreenOpen) {
            case 1:
                navigation.setSelectedItemId(R.id.navigation_month);
                break;
            case 2:
                navigation.setSelectedItemId(R.id.navigation_note);
                break;
            case 3:
                navigation.setSelectedItemId(R.id.navigation_holiday);
                break;
            case 4:
                navigation.setSelectedItemId(R.id.navigation_weather);
                break;
            default:
                navigation.setSelectedItemId(R.id.navigation_month);
        }

        Log.d(this.getClass().getSimpleName(), this.getClass().getSimpleName() + " onCreateView");

        return view;
    }


    /**
     * Replaces the fragment in the host activity's R.id.container; when the fragment is not
     * attached to an activity, nothing happens. The commit is queued, not run at once.
     */
    public void loadFragment(Fragment fragment) {
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.commit();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        // Returning true marks the tapped item as selected; an unknown id leaves it false, so the
        // bar keeps its current selection and nothing is loaded.
        boolean catchEvent = false;
        switch (item.getItemId()) {
            case R.id.navigation_month:
                int switchMonthView = Preferences.getInstance().getSwitchMonthView(requireContext());
                // The stored month view setting picks the layout: 0 gives MonthFragment and any
                // other value gives FullMonthFragment.
                Fragment fragmentMonth = switchMonthView == 0 ? new MonthFragment() : new FullMonthFragment();
                loadFragment(fragmentMonth);
                catchEvent = true;
                break;

            case R.id.navigation_note:
                loadFragment(new TaskFragment());
                catchEvent = true;
                break;
            case R.id.navigation_holiday:
                loadFragment(new HolidayFragment());
                catchEvent = true;
                break;
            case R.id.navigation_weather:
                loadFragment(new WeatherFragment());
                catchEvent = true;
                break;

        }
        return catchEvent;
    };


}
