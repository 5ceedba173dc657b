/*
 * Shows the current weather and a five-day, three-hour forecast for one city, and lets the user
 * add that city to their saved list. The city id comes from the launching intent. Both weather
 * kinds are first looked up in the WeatherDataHelper singleton's maps, keyed by city id. Only on a
 * miss is an HTTP request sent; its JSON is parsed with Gson, drawn, and then stored in that map.
 * A CityViewModel observer keeps a local copy of the saved cities, which saving uses to enforce a
 * limit and to pick the next display index.
 */
package com.pr.khmersmartcalendar.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.adapter.WeatherAdapter;
import com.pr.khmersmartcalendar.database.weather.City;
import com.pr.khmersmartcalendar.helper.LanguageHelper;
import com.pr.khmersmartcalendar.helper.WeatherDataHelper;
import com.pr.khmersmartcalendar.utils.LunarCalendarUtils;
import com.pr.khmersmartcalendar.model.weather.CurrentWeather.CurrentWeatherApi;
import com.pr.khmersmartcalendar.model.weather.FiveDay3Hour.FiveDay3HourApi;
import com.pr.khmersmartcalendar.utils.WeatherUtils;
import com.pr.khmersmartcalendar.view_model.CityViewModel;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Keeps the city id, the localized city name and the saved-city snapshot as fields because both
 * the asynchronous HTTP callbacks and the menu handler read them after onCreate has returned.
 */
public class WeatherDetailActivity extends AppCompatActivity {

    private final String TAG = "weather";
    private FirebaseAnalytics mFirebaseAnalytics;

    private ImageView mWeatherImage;
    private TextView mTemp;
    private TextView textDesc;
    private TextView textFeelike;

    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    private RecyclerView recyclerView3;
    private RecyclerView recyclerView4;
    private RecyclerView recyclerView5;

    private TextView textThird, textFourth, textFifth;
    private View lineTodayHeader;
    private TextView textTodayHeader;

    /**
     * Stays empty until updateCurrentWeatherUI runs, so it is empty whenever current weather has
     * not been drawn yet; saveCity stores whatever it holds.
     */
    String cityName = "";
    /**
     * Read from the "city_id_key" extra, or 0 when absent; it is both the API "id" parameter and
     * the key into both cache maps.
     */
    long cityId;
    /**
     * Mutated in place by the observer rather than reassigned, so any reader always holds the same
     * list object.
     */
    List<City> cityList = new ArrayList<>();

    private View mainLayout;

    private CityViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locale and theme are applied before super.onCreate and setContentView so that the
        // inflated layout picks up the chosen language and weather theme.
        LanguageHelper.setLocale(this);
        setTheme(R.style.AppThemeWeather);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_detail);

        // Get city Id
        init();

        // Setup toolbar
        initToolbar();

        // initViewModel
        initViewModel();

        // A cached entry is drawn at once with no network call; this also means it is never
        // refreshed while it stays in the map.
        CurrentWeatherApi currentWeatherApi = WeatherDataHelper.getInstance().currentWeatherMap.get(cityId);
        if (currentWeatherApi == null) {
            getCurrentWeatherForCity();
            Log.d(TAG, "get weather for city: " + cityId);
        } else {
            // update weather ui
            updateCurrentWeatherUI(currentWeatherApi);
            Log.d(TAG, "Old data: " + currentWeatherApi.getName());
        }

        // Same cache-or-fetch rule for the forecast, handled independently, so one part can come
        // from cache while the other is fetched.
        List<com.pr.khmersmartcalendar.model.weather.FiveDay3Hour.List> fiveDays3HoursWeatherList = WeatherDataHelper.getInstance().fiveDay3HourWeatherMap.get(cityId);
        if (fiveDays3HoursWeatherList == null) {
            getFiveDay3HoursForecastForCity();
            Log.d(TAG, "get weather for city (5 days 3 hours)");
        } else {
            updateForecastListUI(fiveDays3HoursWeatherList);
            Log.d(TAG, "Old data (5 days 3 hours)");
        }

        // GA
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs an event named after this class's simple name, with no parameters.
        mFirebaseAnalytics.logEvent(getClass().getSimpleName(), null);

        // Sets the static flag on MainActivity every time this screen is created.
        MainActivity.isBackFromSecondScreen = true;
    }

    private void init() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; nothing here rejects that value before it is
        // used for requests and cache lookups.
        cityId = intent.getLongExtra("city_id_key", 0);

        mainLayout = findViewById(R.id.main_content);
        mWeatherImage = findViewById(R.id.weatherSymbolIV);
        mTemp = findViewById(R.id.tempTV);

        textDesc = findViewById(R.id.textDes);
        textFeelike = findViewById(R.id.textFeelike);

        recyclerView1 = findViewById(R.id.recycler_view1);
        recyclerView2 = findViewById(R.id.recycler_view2);
        recyclerView3 = findViewById(R.id.recycler_view3);
        recyclerView4 = findViewById(R.id.recycler_view4);
        recyclerView5 = findViewById(R.id.recycler_view5);

        lineTodayHeader = findViewById(R.id.lineToday);
        textTodayHeader = findViewById(R.id.textToday);

        textThird = findViewById(R.id.textThird);
        textFourth = findViewById(R.id.textFourth);
        textFifth = findViewById(R.id.textFifth);

        // All five lists use identical vertical, non-reversed layouts, one per forecast day.
        // Nested scrolling is turned off so each list passes scrolling on to its parent instead of
        // scrolling by itself.
        recyclerView1.setLayoutManager(new LinearLayoutManager(WeatherDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView1.setItemAnimator(new DefaultItemAnimator());
        recyclerView1.setNestedScrollingEnabled(false);

        recyclerView2.setLayoutManager(new LinearLayoutManager(WeatherDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView2.setItemAnimator(new DefaultItemAnimator());
        recyclerView2.setNestedScrollingEnabled(false);

        recyclerView3.setLayoutManager(new LinearLayoutManager(WeatherDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView3.setItemAnimator(new DefaultItemAnimator());
        recyclerView3.setNestedScrollingEnabled(false);

        recyclerView4.setLayoutManager(new LinearLayoutManager(WeatherDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView4.setItemAnimator(new DefaultItemAnimator());
        recyclerView4.setNestedScrollingEnabled(false);

        recyclerView5.setLayoutManager(new LinearLayoutManager(WeatherDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView5.setItemAnimator(new DefaultItemAnimator());
        recyclerView5.setNestedScrollingEnabled(false);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is blanked until updateCurrentWeatherUI replaces it with the city name.
            getSupportActionBar().setTitle("");
        }

        // A transparent status bar lets the background colour chosen per weather condition show
        // behind it.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void initViewModel() {
        // Clearing and re-adding keeps cityList in step with the latest database contents on every
        // change.
        Observer<List<City>> cityListObserver = list -> {
            Log.d(TAG, "City changed");

            cityList.clear();
            cityList.addAll(list);
        };

        // Get the ViewModel.
        mViewModel = new ViewModelProvider(this).get(CityViewModel.class);

        // Observe the city list.
        mViewModel.getAllCity().observe(this, cityListObserver);
    }

    // <editor-fold desc="Weather Api">

    private void getCurrentWeatherForCity() {

        // The request carries just two query parameters: the app key from resources and the
        // numeric city id.
        RequestParams params = new RequestParams();
        params.put("appid", getString(R.string.open_weather_map_app_id));
        params.put("id", cityId);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("https://api.openweathermap.org/data/2.5/weather", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d(TAG, "Success! JSON: " + response.toString());

                // When the activity is finishing, the response is dropped entirely: no UI update
                // and no cache write.
                if (!isFinishing()) {
                    Gson gson = new Gson();
                    CurrentWeatherApi weatherApi = gson.fromJson(response.toString(), CurrentWeatherApi.class);
                    // Only a successfully parsed object is drawn and cached, so a null parse
                    // leaves the cache empty and the next visit fetches again.
                    if (weatherApi != null) {
                        updateCurrentWeatherUI(weatherApi);
                        // The object is cached only after it has been drawn.
                        WeatherDataHelper.getInstance().currentWeatherMap.put(cityId, weatherApi);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                Log.e(TAG, "Fail " + e.toString());

                // The toast is skipped when finishing. The status code is logged either way.
                if (!isFinishing())
                    Toast.makeText(WeatherDetailActivity.this, "Request Failed", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "Status code " + statusCode);
            }
        });
    }

    /**
     * Fills the title, temperature, feels-like text, description, icon and background from one
     * response. Description, icon and colour all read only the first element of the weather array.
     * It also sets cityName, which saveCity later stores.
     */
    private void updateCurrentWeatherUI(CurrentWeatherApi weatherApi) {
        // Set toolbar title
        cityName = WeatherUtils.getCityLocalize(this, weatherApi.getName());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(cityName);
        }

        // Set temp
        String temp = WeatherUtils.getTemperature(weatherApi.getMain().getTemp());
        mTemp.setText(temp);

        // Set feel like
        String feelLikeStr = getString(R.string.feel_like) + " " + WeatherUtils.getTemperature(weatherApi.getMain().getFeelsLike());
        textFeelike.setText(feelLikeStr);

        // Set description
        String description = WeatherUtils.getDescriptionLocalize(this, weatherApi.getWeather().get(0).getDescription());
        textDesc.setText(description);

        // Set weather icon
        String iconName = WeatherUtils.getWeatherIcon(weatherApi.getWeather().get(0).getIcon());
        // getIdentifier looks up the drawable by name at runtime and returns 0 when no drawable of
        // that name exists.
        int resId = getResources().getIdentifier(iconName, "drawable", getPackageName());
        mWeatherImage.setImageResource(resId);

        // Set background color
        int color = WeatherUtils.getBgColor(this, weatherApi.getWeather().get(0).getIcon());
        // A colour of 0 is treated as "no colour", which leaves the existing background and
        // navigation bar colour unchanged.
        if (color != 0) {
            mainLayout.setBackgroundColor(color);
            getWindow().setNavigationBarColor(color);
        }
    }


    /**
     * Same request shape as the current-weather call, sent to the forecast endpoint; the parsed
     * entry list is what gets cached.
     */
    private void getFiveDay3HoursForecastForCity() {

        RequestParams params = new RequestParams();
        params.put("appid", getString(R.string.open_weather_map_app_id));
        params.put("id", cityId);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("https://api.openweathermap.org/data/2.5/forecast", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d(TAG, "Success! JSON (5 days 3 hours): " + response.toString());

                if (!isFinishing()) {
                    Gson gson = new Gson();
                    FiveDay3HourApi weatherApi = gson.fromJson(response.toString(), FiveDay3HourApi.class);
                    // Only a non-null entry list is drawn and cached.
                    List<com.pr.khmersmartcalendar.model.weather.FiveDay3Hour.List> list = weatherApi.getList();
                    if (list != null) {
                        updateForecastListUI(list);
                        WeatherDataHelper.getInstance().fiveDay3HourWeatherMap.put(cityId, list);
                    }

                }
            }

            // A failed forecast request produces no log and no message, and leaves the forecast
            // lists as they were.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
            }
        });
    }

    /**
     * Splits the forecast entries into five buckets by whole days from the device's today and
     * gives each bucket its own list. Day labels for the third to fifth lists come from the
     * entries themselves. Each call builds new buckets and adapters, so calling it again replaces
     * what is shown rather than adding to it.
     */
    private void updateForecastListUI(List<com.pr.khmersmartcalendar.model.weather.FiveDay3Hour.List> list) {
        List<com.pr.khmersmartcalendar.model.weather.FiveDay3Hour.List> todayList = new ArrayList<>();
        List<com.pr.khmersmartcalendar.model.weather.FiveDay3Hour.List> tomorrowList = new ArrayList<>();
        List<com.pr.khmersmartcalendar.model.weather.FiveDay3Hour.List> dayAfterTomorrowList = new ArrayList<>();
        List<com.pr.khmersmartcalendar.model.weather.FiveDay3Hour.List> dayThird = new ArrayList<>();
        List<com.pr.khmersmartcalendar.model.weather.FiveDay3Hour.List> dayFourth = new ArrayList<>();

        Resources resources = getResources();
        // Indexed by Calendar.MONTH, which counts from zero, so a January entry reads element 0.
        String[] monthNameArray = resources.getStringArray(R.array.month_array);
        com.pr.khmersmartcalendar.model.weather.FiveDay3Hour.List model;
        for (int i = 0; i < list.size(); i++) {
            model = list.get(i);

            // Get date
            long timestamp = (long) model.getDt() * 1000;    //timestamp is in seconds, Java uses milliseconds
            // dt is in seconds, while Calendar works in milliseconds; for example dt 3600 becomes
            // 3,600,000 ms.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timestamp);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int month = cal.get(Calendar.MONTH);
            int year = cal.get(Calendar.YEAR);
            String date = day + " " + monthNameArray[month];

            // Today is read once per entry, so every comparison uses the current device time.
            Calendar today = Calendar.getInstance();

            // Days from today, also across the turn of the year
            int dayDiff = cal.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
            // Corrects for the year boundary: if today is day 365 of a 365-day year and an entry
            // falls on day 2 of next year, 2 - 365 + 365 gives 2.
            if (year > today.get(Calendar.YEAR)) {
                dayDiff += today.getActualMaximum(Calendar.DAY_OF_YEAR);
            }

            // Only differences 0 to 4 are kept; entries from earlier days (negative) or from day 5
            // onward are skipped.
            if (dayDiff == 0) {
                todayList.add(model);
            } else if (dayDiff == 1) {
                tomorrowList.add(model);
            } else if (dayDiff == 2) {

                dayAfterTomorrowList.add(model);

                // Each entry of that day sets the header again. All of them share the same date,
                // so the final text is the same whichever entry runs last.
                String dateWithDayName = LunarCalendarUtils.getWeek(this, day, month, year) + " " + date;
                textThird.setText(dateWithDayName);
            } else if (dayDiff == 3) {
                dayThird.add(model);

                String dateWithDayName = LunarCalendarUtils.getWeek(this, day, month, year) + " " + date;
                textFourth.setText(dateWithDayName);
            } else if (dayDiff == 4) {
                dayFourth.add(model);

                String dateWithDayName = LunarCalendarUtils.getWeek(this, day, month, year) + " " + date;
                textFifth.setText(dateWithDayName);
            }
        }

        // With nothing left for today, for example late in the day once the remaining slots have
        // passed, the today header, its divider and its list are all hidden.
        if (todayList.size() == 0) {
            textTodayHeader.setVisibility(View.GONE);
            lineTodayHeader.setVisibility(View.GONE);
            recyclerView1.setVisibility(View.GONE);
        } else {
            textTodayHeader.setVisibility(View.VISIBLE);
            lineTodayHeader.setVisibility(View.VISIBLE);
            recyclerView1.setVisibility(View.VISIBLE);
        }

        // update UI
        WeatherAdapter adapter1 = new WeatherAdapter(WeatherDetailActivity.this, todayList);
        // Fresh adapters are built from the new buckets every call; an empty bucket just gives an
        // empty list.
        recyclerView1.setAdapter(adapter1);

        WeatherAdapter adapter2 = new WeatherAdapter(WeatherDetailActivity.this, tomorrowList);
        recyclerView2.setAdapter(adapter2);

        WeatherAdapter adapter3 = new WeatherAdapter(WeatherDetailActivity.this, dayAfterTomorrowList);
        recyclerView3.setAdapter(adapter3);

        WeatherAdapter adapter4 = new WeatherAdapter(WeatherDetailActivity.this, dayThird);
        recyclerView4.setAdapter(adapter4);

        WeatherAdapter adapter5 = new WeatherAdapter(WeatherDetailActivity.this, dayFourth);
        recyclerView5.setAdapter(adapter5);
    }
    // </editor-fold>

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.weather_detail_menu, menu);
        // Returning true shows the inflated menu, which holds the save action.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.menu_save) {
            saveCity();
            return true;
        }

        // Any other item is passed on to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the city only while fewer than 8 cities are stored, giving it an index one above the
     * current highest. The screen closes after the insert call is made. At 8 or more cities only a
     * toast is shown.
     */
    public void saveCity() {

        // The count comes from the observed snapshot; if the observer has not delivered yet, the
        // snapshot is still empty.
        if (cityList.size() < 8) {
            int index = getMaxIndex();
            // Stores cityName as it stands at this moment, together with the next index.
            mViewModel.insertCity(new City(cityId, cityName, index + 1));

            finish();

            Log.d(TAG, "Add to index: " + (index + 1));
        } else {
            Toast.makeText(this, getString(R.string.can_not_add_more_city), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the largest stored index, or 0 for an empty list. Indexes 1, 4 and 2 give 4, so the
     * new city gets 5; with no saved cities it gets 1.
     */
    private int getMaxIndex() {
        int maxIndex = 0;
        for (City city : cityList) {
            if (city.getIndex() > maxIndex) {
                maxIndex = city.getIndex();
            }
        }

        return maxIndex;
    }
}
