/*
 * Checks the weather tab from end to end: choosing cities from the add dialog, saving them from
 * the detail screen, the limit of eight cities, the detail screen's current and forecast views,
 * how CityWeatherAdapter rebinds a row, the failure toast for an unknown city id, and
 * WeatherUtils' conversions. Before each test, TestHelper.freshStart drops cached database and
 * weather instances, and WeatherServer.startForApp runs. The screen tests move MainActivity onto
 * the weather tab, launch the activity it requested with startNext, and use waitFor to run the
 * main looper until the fetched values reach the views.
 */
package com.pr.khmersmartcalendar;

import static com.pr.khmersmartcalendar.TestHelper.settle;
import static com.pr.khmersmartcalendar.TestHelper.startNext;
import static com.pr.khmersmartcalendar.TestHelper.texts;
import static com.pr.khmersmartcalendar.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pr.khmersmartcalendar.activity.MainActivity;
import com.pr.khmersmartcalendar.activity.WeatherDetailActivity;
import com.pr.khmersmartcalendar.adapter.CityWeatherAdapter;
import com.pr.khmersmartcalendar.database.weather.City;
import com.pr.khmersmartcalendar.helper.WeatherDataHelper;
import com.pr.khmersmartcalendar.utils.WeatherUtils;
import com.pr.khmersmartcalendar.view_model.CityViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import weatherserver.WeatherServer;

/**
 * Against the weather stand-in on this machine (stubs/weatherserver).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WeatherTest {

    /**
     * The Robolectric application, used to load the city list and to build intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by startOnWeatherTab, which must run before chooseCity or any lookup in the main window.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestHelper.freshStart();
        // Runs after freshStart, so the fetches of every test go through this setup rather than
        // through any cached helper.
        WeatherServer.startForApp();
    }

    /**
     * Settles once after the first start and again after switching tabs, so the weather fragment
     * exists with its list loaded before a test touches it.
     */
    private void startOnWeatherTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_weather);
        settle();
    }

    /**
     * index is a position in the dialog's list, and the tests assume it follows the order of
     * WeatherUtils.loadCities, so index 8 is the ninth city. The method returns once tempTV holds
     * text, which means the weather for that city has arrived.
     */
    private ActivityController<WeatherDetailActivity> chooseCity(int index) {
        main.findViewById(R.id.fab).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        ActivityController<WeatherDetailActivity> detail = startNext(main, WeatherDetailActivity.class);
        waitFor(() -> ((TextView) detail.get().findViewById(R.id.tempTV)).getText().length() > 0);
        return detail;
    }

    @Test
    public void addedCitiesAreListedWithTheirWeather() {
        startOnWeatherTab();
        List<City> cities = WeatherUtils.loadCities(context);
        for (int i = 0; i < 2; i++) {
            WeatherDetailActivity detail = chooseCity(i).get();
            settle();
            // Saving from the menu must store the city and close the detail screen, which the next
            // check proves.
            shadowOf(detail).clickMenuItem(R.id.menu_save);
            assertTrue(detail.isFinishing());
        }
        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> texts(list).contains(cities.get(1).getName())));
        // Splitting on "Feels like" gives 3 pieces once both rows show it: the text before the
        // first row's value, the text between the two rows, and the rest after the second.
        waitFor(() -> texts(list).split("Feels like").length == 3);
        String shown = texts(list);
        // (?s) lets the pattern span lines. Each row must show the name, a capitalised
        // description, the felt temperature and then the temperature, in the order the cities were
        // saved.
        assertTrue(shown, shown.matches("(?s)" + cities.get(0).getName() + "\n[A-Z][a-z ]+\nFeels like -?\\d+°C\n-?\\d+°C\n"
                + cities.get(1).getName() + "\n[A-Z][a-z ]+\nFeels like -?\\d+°C\n-?\\d+°C\n"));
    }

    @Test
    public void aNinthCityIsRefused() {
        CityViewModel saved = new CityViewModel(RuntimeEnvironment.getApplication());
        List<City> cities = WeatherUtils.loadCities(context);
        for (int i = 0; i < 8; i++) {
            // Stores the first eight cities directly, with the third argument running from 1 to 8,
            // so the list is already full when the screen opens.
            saved.insertCity(new City(cities.get(i).getId(), cities.get(i).getName(), i + 1));
        }
        startOnWeatherTab();
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 8);
        // Position 8 is a ninth city, which saving must refuse.
        WeatherDetailActivity detail = chooseCity(8).get();
        settle();
        shadowOf(detail).clickMenuItem(R.id.menu_save);
        assertEquals("No more than 8 cities can be saved", ShadowToast.getTextOfLatestToast());
        settle();
        // The refused save must leave the list at eight rows.
        assertEquals(8, ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void tappingACityShowsItsWeatherNowAndTheNextDays() {
        City city = WeatherUtils.loadCities(context).get(0);
        new CityViewModel(RuntimeEnvironment.getApplication()).insertCity(new City(city.getId(), city.getName(), 1));
        startOnWeatherTab();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        waitFor(() -> texts(list).contains("Feels like"));
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The row tap must pass the city's id under "city_id_key", and the detail screen is then
        // started from that same intent.
        assertEquals(city.getId(), intent.getLongExtra("city_id_key", 0));
        WeatherDetailActivity detail = Robolectric.buildActivity(WeatherDetailActivity.class, intent).setup().get();
        RecyclerView tomorrow = detail.findViewById(R.id.recycler_view2);
        // Waits until the forecast list has an adapter and eight laid-out rows, because the checks
        // below read its first child.
        waitFor(() -> tomorrow.getAdapter() != null && tomorrow.getChildCount() == 8);

        assertEquals(city.getName(), detail.getSupportActionBar().getTitle().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tempTV)).getText().toString().matches("-?\\d+°C"));
        assertNotNull(((ImageView) detail.findViewById(R.id.weatherSymbolIV)).getDrawable());
        // the next day, every 3 hours
        assertEquals(8, tomorrow.getAdapter().getItemCount());
        // The first slot must fall between 00:00 and 02:00 am, written with a two-digit hour.
        assertTrue(((TextView) tomorrow.getChildAt(0).findViewById(R.id.textTime)).getText().toString().matches("0[0-2]:00 am"));
        assertNotNull(((ImageView) tomorrow.getChildAt(0).findViewById(R.id.weatherSymbolIV)).getDrawable());
        assertTrue(((TextView) tomorrow.getChildAt(0).findViewById(R.id.textTemperature)).getText().toString().endsWith("°C"));
        // The label must be a full weekday name, a day number and a month name.
        assertTrue(((TextView) detail.findViewById(R.id.textThird)).getText().toString()
                .matches("(Monday|Tuesday|Wednesday|Thursday|Friday|Saturday|Sunday) \\d+ [A-Z][a-z]+"));
        assertEquals(8, ((RecyclerView) detail.findViewById(R.id.recycler_view5)).getAdapter().getItemCount());
    }

    @Test
    public void aReusedCityRowShowsOnlyTheCityItIsBoundTo() {
        List<City> cities = WeatherUtils.loadCities(context).subList(0, 2);
        // A plain Activity serves as the adapter's context, so the start it records on a row click
        // can be read from its shadow.
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CityWeatherAdapter adapter = new CityWeatherAdapter(screen, cities);
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        // createViewHolder and bindViewHolder are the public entry points of RecyclerView.Adapter,
        // so the row is driven without being laid out in a list.
        CityWeatherAdapter.MyViewHolder row = adapter.createViewHolder(parent, 0);
        TextView name = row.itemView.findViewById(R.id.textLocation);
        adapter.bindViewHolder(row, 1);
        assertTrue(waitFor(() -> name.getText().toString().equals(cities.get(1).getName())));

        // bound to a city not fetched yet, the row shows nothing of the one before
        adapter.bindViewHolder(row, 0);
        assertEquals("", name.getText().toString());
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tempTV)).getText().toString());
        // bound back before that answer comes, the row keeps its city and click target
        adapter.bindViewHolder(row, 1);
        // Waits until the helper's currentWeatherMap holds the first city, which shows that the
        // late answer has arrived; settle then lets any callback that it triggers run before the
        // row is checked.
        waitFor(() -> WeatherDataHelper.getInstance().currentWeatherMap.containsKey(cities.get(0).getId()));
        settle();
        assertEquals(cities.get(1).getName(), name.getText().toString());
        row.itemView.performClick();
        // The click target must follow the latest binding and carry the second city's id.
        assertEquals(cities.get(1).getId(), shadowOf(screen).getNextStartedActivity().getLongExtra("city_id_key", 0));
    }

    @Test
    public void anUnknownCityGivesTheFailureMessage() {
        // 42 matches no city in the list, so the fetch fails.
        Intent intent = new Intent(context, WeatherDetailActivity.class).putExtra("city_id_key", 42L);
        WeatherDetailActivity detail = Robolectric.buildActivity(WeatherDetailActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> "Request Failed".equals(ShadowToast.getTextOfLatestToast())));
        // When the request fails, the temperature must stay empty instead of showing a stale
        // value.
        assertEquals("", ((TextView) detail.findViewById(R.id.tempTV)).getText().toString());
    }

    @Test
    public void weatherUtilsRules() {
        // Kelvin to Celsius: 300.15 − 273.15 = 27, shown with "°C".
        assertEquals("27°C", WeatherUtils.getTemperature(300.15));
        // 270.15 − 273.15 = −3; the app-widget form drops the "C".
        assertEquals("-3°", WeatherUtils.getTemperatureAppWidget(270.15));
        assertEquals("weather_10d", WeatherUtils.getWeatherIcon("10d"));
        // The night icon name must resolve to a drawable in the package, since getIdentifier
        // returns 0 for an unknown name.
        assertNotEquals(0, context.getResources().getIdentifier(WeatherUtils.getWeatherIcon("10n"), "drawable", context.getPackageName()));
        int day = WeatherUtils.getBgColor(context, "01d");
        int night = WeatherUtils.getBgColor(context, "01n");
        assertNotEquals(0, day);
        // A night code must give a darker background than the same day code, and a thunder code a
        // different one.
        assertTrue(android.graphics.Color.luminance(night) < android.graphics.Color.luminance(day));
        assertNotEquals(WeatherUtils.getBgColor(context, "01d"), WeatherUtils.getBgColor(context, "11d"));
        // A null code returns 0, not an exception.
        assertEquals(0, WeatherUtils.getBgColor(context, null));
        assertEquals("", WeatherUtils.getPrecipitation(0));
        // The fraction becomes a percentage, so 0.4 gives "40%", and zero gives an empty string
        // rather than "0%".
        assertEquals("40%", WeatherUtils.getPrecipitation(0.4));
        assertEquals("Few clouds", WeatherUtils.getDescriptionLocalize(context, "few clouds"));
    }
}
