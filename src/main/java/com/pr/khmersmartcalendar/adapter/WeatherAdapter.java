/*
 * Shows forecast entries as rows, one per entry, each with a time of day, a weather icon, a
 * temperature and a precipitation chance. onBindViewHolder reads one entry and turns its fields
 * into text and a drawable through WeatherUtils and Utils, writing them into views that
 * MyViewHolder looks up once per row.
 */
package com.pr.khmersmartcalendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.utils.Utils;
import com.pr.khmersmartcalendar.utils.WeatherUtils;

import java.util.List;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.MyViewHolder> {

    private List<com.pr.khmersmartcalendar.model.weather.FiveDay3Hour.List> weatherDataModelList;
    private Context context;

    public WeatherAdapter(Context context,
                          List<com.pr.khmersmartcalendar.model.weather.FiveDay3Hour.List> weatherDataModelList) {
        this.weatherDataModelList = weatherDataModelList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_weather, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        com.pr.khmersmartcalendar.model.weather.FiveDay3Hour.List weatherDataModel = weatherDataModelList.get(position);

        // Time
        long timeInMilli = WeatherUtils.getTimeInMilli(weatherDataModel.getDt());
        // The pattern gives 12-hour time with an AM/PM marker, such as 03:00 PM.
        String time = Utils.convertDate(timeInMilli, "hh:mm a");
        holder.textTime.setText(time);

        // Weather Icon
        String iconName = weatherDataModel.getWeather().get(0).getIcon();
        iconName = WeatherUtils.getWeatherIcon(iconName);
        // The icon name from WeatherUtils is resolved by name to a drawable in this app's package;
        // getIdentifier returns 0 when no drawable has that name.
        int resourceId = context.getResources()
                .getIdentifier(iconName, "drawable", context.getPackageName());
        holder.imgWeatherIcon.setImageResource(resourceId);

        // Temperature
        double temperature = weatherDataModel.getMain().getTemp();
        holder.textTemperature.setText(WeatherUtils.getTemperature(temperature));

        // Precipitation
        double precipitation = weatherDataModel.getPop();
        String precipitationText = WeatherUtils.getPrecipitation(precipitation);
        // An empty text hides the percentage; INVISIBLE keeps the view's space and the placeholder
        // text keeps its width, so the row layout matches rows that show a value.
        if (precipitationText.equalsIgnoreCase("")) {
            holder.textPercentage.setVisibility(View.INVISIBLE);
            holder.textPercentage.setText("00%");
        } else {
            holder.textPercentage.setVisibility(View.VISIBLE);
            holder.textPercentage.setText(precipitationText);
        }

    }

    @Override
    public int getItemCount() {
        return weatherDataModelList.size();
    }

    /**
     * Holds the row's views, found once when the holder is created, so binding does not search the
     * row again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textTime;
        private TextView textTemperature;
        private ImageView imgWeatherIcon;
        private TextView textPercentage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            this.textTime = itemView.findViewById(R.id.textTime);
            this.textTemperature = itemView.findViewById(R.id.textTemperature);
            this.imgWeatherIcon = itemView.findViewById(R.id.weatherSymbolIV);
            this.textPercentage = itemView.findViewById(R.id.textPercentage);
        }
    }
}
