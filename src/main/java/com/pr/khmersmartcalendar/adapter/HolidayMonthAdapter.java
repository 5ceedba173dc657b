/*
 * Lists the holidays of one month as rows showing the day of month, the holiday name and a red or
 * blue dot. Tapping a row opens DayActivity for that row's date. setList swaps the whole list and
 * redraws every row, and each row hides its bottom divider when it is the last one.
 */
package com.pr.khmersmartcalendar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.activity.DayActivity;
import com.pr.khmersmartcalendar.lunar_calendar.HolidayDataModel;

import java.util.List;

/**
 * Adapter class for holiday month
 * use  List<HolidayDataModel> into RecyclerView
 */
public class HolidayMonthAdapter extends RecyclerView.Adapter<HolidayMonthAdapter.ViewHolder> {

    /**
     * Read by position, and by each holder to find the last row; it is replaced only through
     * setList.
     */
    private List<HolidayDataModel> list;
    private final Context mContext;

    public HolidayMonthAdapter(Context context, List<HolidayDataModel> list) {
        this.list = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_holiday_month, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HolidayMonthAdapter.ViewHolder holder, int position) {
        // The position is passed on so the holder can tell whether it is the last row.
        holder.setData(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(List<HolidayDataModel> list) {
        this.list = list;
        // Every row is rebound, so the last-row divider is recomputed for the new list size.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.textHolidayDay)
        TextView textHolidayDay;
        @BindView(R.id.textHolidayText)
        TextView textHolidayText;
        @BindView(R.id.viewStyle)
        View viewStyle;
        @BindView(R.id.viewLineBottom)
        View viewLineBottom;

        /**
         * Date string of the bound holiday, sent as date_key when the row is clicked.
         */
        String dateValue;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        void setData(HolidayDataModel holidayData, int position) {
            this.dateValue = holidayData.getDate();
            // The date is split on hyphens and the third part is shown unchanged. For a value
            // shaped yyyy-MM-dd that is dd, leading zero included; a value with fewer than three
            // parts throws here.
            String day = holidayData.getDate().split("-")[2];
            String text = holidayData.getName();
            textHolidayDay.setText(day);
            textHolidayText.setText(text);

            // The dot is set only when a name is present: isPublic picks red, otherwise blue.
            if (text != null) {
                if (holidayData.isPublic) {
                    // public holiday
                    viewStyle.setBackground(mContext.getDrawable(R.drawable.red_dot));
                } else {
                    // non public holiday
                    viewStyle.setBackground(mContext.getDrawable(R.drawable.blue_dot));
                }
            }

            // Example: with 5 holidays, position 4 hides the divider and positions 0 to 3 show it.
            // The else branch matters because holders are reused across positions.
            if (position == list.size() - 1)
                viewLineBottom.setVisibility(View.INVISIBLE);
            else
                viewLineBottom.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, DayActivity.class);
            intent.putExtra("date_key", dateValue);
            mContext.startActivity(intent);
        }
    }
}
