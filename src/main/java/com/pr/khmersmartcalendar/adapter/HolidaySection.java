/*
 * Describes one month block of a sectioned holiday list: a header with the month name, then one
 * item per holiday. Each item shows the day and weekday, colored by public or non-public status.
 * The section library asks for counts and holders through the overrides and inflates the layouts
 * named in the constructor. Tapping an item opens DayActivity for that holiday's date string.
 */
package com.pr.khmersmartcalendar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.activity.DayActivity;
import com.pr.khmersmartcalendar.lunar_calendar.HolidayDataModel;
import com.pr.khmersmartcalendar.utils.Utils;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HolidaySection extends Section {

    public interface ClickListener {
        void onItemRootViewClicked(final int sectionPosition, final int itemPosition);
    }

    private final ClickListener clickListener;
    private final List<HolidayDataModel> list;
    private final Context context;
    private final int month;

    public HolidaySection(Context context, final int month, final List<HolidayDataModel> list,
                          final ClickListener clickListener) {
        // The item and header layouts are handed to the library here. It inflates them and passes
        // the views to getItemViewHolder and getHeaderViewHolder.
        super(SectionParameters.builder()
                .itemResourceId(R.layout.section_holiday_item)
                .headerResourceId(R.layout.section_header)
                .build());

        this.month = month;
        this.list = list;
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public int getContentItemsTotal() {
        // Counts only the holiday items; the library adds the header row itself.
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(final View view) {
        return new HolidayViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because getItemViewHolder creates only HolidayViewHolder instances.
        final HolidayViewHolder itemHolder = (HolidayViewHolder) holder;
        HolidayDataModel holidayDataModel = list.get(position);
        itemHolder.setData(holidayDataModel);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(final View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder) {
        final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // The stored month is passed minus one, so month 1 asks getMonthName for index 0. The name
        // follows the device locale.
        final String monthName = Utils.getMonthName(month - 1, Locale.getDefault(), false);
        headerHolder.tvTitle.setText(monthName);
    }

    public class HolidayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final View rootView;
        final TextView tvDate;
        final TextView tvHoliday;

        String dateValue;

        HolidayViewHolder(final View view) {
            super(view);
            itemView.setOnClickListener(this);
            rootView = view;
            tvDate = view.findViewById(R.id.dateHoliday);
            tvHoliday = view.findViewById(R.id.textHoliday);
        }

        void setData(HolidayDataModel holidayData) {
            // A new formatter is built on every bind and parses in the device locale.
            SimpleDateFormat formatDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateValue = holidayData.getDate();
            Date date;

            try {

                // A value that does not fit yyyy-MM-dd raises ParseException, which is only
                // logged, so tvDate keeps the text of the holder's previous binding.
                date = formatDay.parse(dateValue);
                // Output is the two-digit day followed by the short weekday name in the device
                // locale, e.g. day 5 falling on a Monday in English gives "05 Mon".
                String date1 = new SimpleDateFormat("dd EEE", Locale.getDefault()).format(date);
                tvDate.setText(date1);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The color is applied whether or not parsing succeeded.
            if (holidayData.isPublic) {
                tvDate.setTextColor(context.getResources().getColor(R.color.colorPublicHolidayText));
            } else {
                tvDate.setTextColor(context.getResources().getColor(R.color.colorNonPublicHolidayText));
            }

            tvHoliday.setText(holidayData.getName());
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, DayActivity.class);
            intent.putExtra("date_key", dateValue);
            context.startActivity(intent);
        }

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        final TextView tvTitle;

        HeaderViewHolder(final View view) {
            super(view);
            tvTitle = view.findViewById(R.id.textHolidaySection);
        }
    }
}
