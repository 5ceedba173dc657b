/*
 * Shows one row per saved City with its current weather, drawing from a shared cache in
 * WeatherDataHelper and otherwise asking the OpenWeatherMap current-weather endpoint.
 * onBindViewHolder looks the city id up in currentWeatherMap. On a hit the holder draws the cached
 * CurrentWeatherApi. On a miss it clears the row and calls getWeatherForCity, whose asynchronous
 * response is parsed with Gson, stored in the map and drawn only if the holder still shows that
 * city. The holder's cityId field ties these steps together and is also what a row click hands to
 * WeatherDetailActivity.
 */
package com.pr.khmersmartcalendar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.activity.WeatherDetailActivity;
import com.pr.khmersmartcalendar.database.weather.City;
import com.pr.khmersmartcalendar.helper.WeatherDataHelper;
import com.pr.khmersmartcalendar.model.weather.CurrentWeather.CurrentWeatherApi;
import com.pr.khmersmartcalendar.utils.WeatherUtils;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONObject;

public class CityWeatherAdapter extends RecyclerView.Adapter<CityWeatherAdapter.MyViewHolder> {
    /**
     * Read by position only; the adapter keeps the reference it was given, so changes made
     * elsewhere appear only after the adapter is notified.
     */
    private List<City> cityList;
    /**
     * Used by the holders for string resources, drawables, colors and for starting
     * WeatherDetailActivity.
     */
    private Context context;

    public CityWeatherAdapter(Context context, List<City> cityList) {
        this.cityList = cityList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.city_weather_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The City id serves both as the key into the shared cache and as the id sent to the
        // weather API.
        long cityId = cityList.get(position).getId();

        // The cache lives in a singleton, so a response fetched for one row is reused whenever the
        // same city is bound again and no second request is made for it.
        CurrentWeatherApi currentWeatherApi = WeatherDataHelper.getInstance().currentWeatherMap.get(cityId);

        // The holder records the city it now shows, so a late response for another city is not
        // drawn into it.
        holder.cityId = cityId;
        if (currentWeatherApi == null) {
            // On a miss the row is cleared of what a recycled holder last showed until the
            // response arrives.
            holder.mLocation.setText(null);
            holder.mTemp.setText(null);
            holder.mFeelike.setText(null);
            holder.mDes.setText(null);
            holder.mWeatherImage.setImageDrawable(null);
            // A request is sent on every bind that misses, so binding the same city twice before
            // its first response arrives sends two requests.
            holder.getWeatherForCity(cityList.get(position).getId());
        } else {
            // Cache hit: the row is drawn straight from the stored response without any network
            // call.
            holder.updateCurrentWeatherUI(currentWeatherApi);
        }

    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mWeatherImage;
        private TextView mTemp, mLocation, mFeelike, mDes;
        private View mainLayout;
        /**
         * Id of the city this holder shows. It is set in onBindViewHolder, overwritten by
         * updateCurrentWeatherUI with the id from the response, compared in onSuccess and sent
         * with the click intent.
         */
        private long cityId;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mWeatherImage = itemView.findViewById(R.id.weatherSymbolIV);
            mTemp = itemView.findViewById(R.id.tempTV);
            mLocation = itemView.findViewById(R.id.textLocation);
            mFeelike = itemView.findViewById(R.id.textFeelike);
            mDes = itemView.findViewById(R.id.textWeatherDes);
            mainLayout = itemView.findViewById(R.id.main_content);
        }

        /**
         * Builds the query: id selects the city and appid carries the key read from a string
         * resource.
         */
        private void getWeatherForCity(long cityId) {
            RequestParams params = new RequestParams();
            params.put("id", cityId);
            params.put("appid", context.getString(R.string.open_weather_map_app_id));
            //for weather data
            letsDoSomeNetworking(params, cityId);
        }

        private void letsDoSomeNetworking(RequestParams params, long cityId) {
            // A new client is created for each request. Its handler runs after the call returns,
            // so by then the holder may already show another city.
            AsyncHttpClient client = new AsyncHttpClient();
            // The response handler runs later, so by then this holder may be bound to a different
            // city; the response is then only cached.
            client.get("https://api.openweathermap.org/data/2.5/weather", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, @NonNull JSONObject response) {
                    // Without a context nothing is parsed, cached or drawn.
                    if (context != null) {
                        // The JSONObject is turned back into a string so Gson can map it onto
                        // CurrentWeatherApi by field names.
                        CurrentWeatherApi currentWeatherApi = new Gson().fromJson(response.toString(), CurrentWeatherApi.class);

                        if (currentWeatherApi != null) {
                            // Example: a holder bound to city 100 sends a request and is then
                            // rebound to city 200. The response for 100 finds cityId 200, so only
                            // the cache is filled and the row for 200 stays untouched.
                            if (MyViewHolder.this.cityId == cityId) {
                                updateCurrentWeatherUI(currentWeatherApi);
                            }
                            // Cached even when not drawn, so the next bind of this city is a hit.
                            WeatherDataHelper.getInstance().currentWeatherMap.put(cityId, currentWeatherApi);
                        }

                    }
                }

                // A failure leaves the row blank as cleared in onBindViewHolder and adds nothing
                // to the cache, so the next bind of that city requests it again.
                @SuppressLint("SetTextI18n")
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, @NonNull JSONObject errorResponse) {
                }
            });
        }

        /**
         * Fills every view from one response and replaces the holder's cityId with the id the
         * response carries, narrowed by intValue and widened back into the long field. That id is
         * what a later click sends.
         */
        private void updateCurrentWeatherUI(CurrentWeatherApi currentWeatherApi) {
            //get city id
            cityId = currentWeatherApi.getId().intValue();

            //location
            String location = WeatherUtils.getCityLocalize(context, currentWeatherApi.getName());
            mLocation.setText(location);

            //temperature
            String temp = WeatherUtils.getTemperature(currentWeatherApi.getMain().getTemp());
            mTemp.setText(temp);

            //feel like
            String feel = context.getString(R.string.feel_like) + " " + WeatherUtils.getTemperature(currentWeatherApi.getMain().getFeelsLike());
            mFeelike.setText(feel);

            //description
            String des = WeatherUtils.getDescriptionLocalize(context, currentWeatherApi.getWeather().get(0).getDescription());
            // The first element of the weather list supplies the description here and also the
            // icon and background color below.
            mDes.setText(des);

            //weather symbol
            String iconName = WeatherUtils.getWeatherIcon(currentWeatherApi.getWeather().get(0).getIcon());
            // The icon name is turned into a drawable id by a name lookup at run time;
            // getIdentifier returns 0 when no drawable in this package has that name.
            int resourceId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
            mWeatherImage.setImageResource(resourceId);

            //set the weather background according to the weather icon get from json
            int colorId = WeatherUtils.getBgColor(context, currentWeatherApi.getWeather().get(0).getIcon());
            // When getBgColor returns 0, the background, the text colors and the icon tint are all
            // left as this holder last had them.
            if (colorId != 0) {
                //change the background
                mainLayout.setBackgroundColor(colorId);

                // Context.getColor exists from API 23 (M); older versions go through
                // Resources.getColor for the same white.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //change for the text color
                    mLocation.setTextColor(context.getColor(R.color.colorWhite));
                    mFeelike.setTextColor(context.getColor(R.color.colorWhite));
                    mDes.setTextColor(context.getColor(R.color.colorWhite));
                    mTemp.setTextColor(context.getColor(R.color.colorWhite));

                    //for changing the image according to its background color
                    mWeatherImage.setColorFilter(context.getColor(R.color.colorWhite));
                } else {
                    //change for the text color
                    mLocation.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    mFeelike.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    mDes.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    mTemp.setTextColor(context.getResources().getColor(R.color.colorWhite));

                    //for changing the image according to its background color
                    mWeatherImage.setColorFilter(context.getResources().getColor(R.color.colorWhite));
                }
            }

        }

        /**
         * Opens the detail screen for the city that the row is bound to.
         */
        @Override
        public void onClick(View v) {
            // The extra holds the long cityId: the id from the last drawn response or, before any
            // response, the id set in onBindViewHolder.
            Intent intent = new Intent(context, WeatherDetailActivity.class);
            intent.putExtra("city_id_key", cityId);
            context.startActivity(intent);
        }
    }


}
