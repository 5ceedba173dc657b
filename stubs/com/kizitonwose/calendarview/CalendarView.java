/*
 * Small working replacement of the CalendarView library (com.kizitonwose.calendarview 1.x),
 * which is not served here. Months are laid out one a page, as 6 weeks of 7 days, and swiped
 * sideways; the day cell's layout is given by the XML attribute dayViewResource.
 */
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;
import com.kizitonwose.calendarview.utils.Size;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CalendarView extends RecyclerView {

    private static final int WEEKS = 6;
    private static final int DAYS = 7;

    private final int dayViewResource;
    private final MonthAdapter adapter = new MonthAdapter();
    private final List<YearMonth> months = new ArrayList<>();
    private DayOfWeek firstDayOfWeek = DayOfWeek.SUNDAY;
    private Size daySize;
    private DayBinder<?> dayBinder;
    private Function1<CalendarMonth, Unit> monthScrollListener;
    private YearMonth notifiedMonth;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dayViewResource = attrs.getAttributeResourceValue(null, "dayViewResource", 0);
        // Day cells default here to a fixed 48 dp square (144 px at density 3). The library's
        // default square size is instead taken from the calendar's width divided by 7.
        int side = Math.round(48 * context.getResources().getDisplayMetrics().density);
        daySize = new Size(side, side);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    notifyMonthScrolled();
                }
            }
        });
    }

    /**
     * Shows the months from firstMonth to lastMonth, weeks starting on firstDayOfWeek.
     */
    public void setup(YearMonth firstMonth, YearMonth lastMonth, DayOfWeek firstDayOfWeek) {
        months.clear();
        for (YearMonth month = firstMonth; !month.isAfter(lastMonth); month = month.plusMonths(1)) {
            months.add(month);
        }
        this.firstDayOfWeek = firstDayOfWeek;
        notifiedMonth = null;
        adapter.notifyDataSetChanged();
    }

    public void scrollToMonth(YearMonth month) {
        int position = months.indexOf(month);
        if (position >= 0) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    public Size getDaySize() {
        return daySize;
    }

    public void setDaySize(Size daySize) {
        this.daySize = daySize;
        adapter.notifyDataSetChanged();
    }

    public DayBinder<?> getDayBinder() {
        return dayBinder;
    }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        adapter.notifyDataSetChanged();
    }

    public Function1<CalendarMonth, Unit> getMonthScrollListener() {
        return monthScrollListener;
    }

    /**
     * Called with each month page that settles, starting with the one shown now.
     */
    public void setMonthScrollListener(Function1<CalendarMonth, Unit> monthScrollListener) {
        this.monthScrollListener = monthScrollListener;
        notifiedMonth = null;
        post(this::notifyMonthScrolled);
    }

    /**
     * Binds the cells of the date again, in its month and in the pages around it.
     */
    public void notifyDateChanged(LocalDate date) {
        YearMonth month = YearMonth.from(date);
        for (YearMonth page : new YearMonth[]{month.minusMonths(1), month, month.plusMonths(1)}) {
            int position = months.indexOf(page);
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    public void notifyCalendarChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        post(this::notifyMonthScrolled);
    }

    private void notifyMonthScrolled() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == NO_POSITION) {
            position = layoutManager.findFirstVisibleItemPosition();
        }
        if (!isAttachedToWindow() || position == NO_POSITION || position >= months.size() || monthScrollListener == null) {
            return;
        }
        YearMonth month = months.get(position);
        if (!month.equals(notifiedMonth)) {
            notifiedMonth = month;
            monthScrollListener.invoke(new CalendarMonth(month));
        }
    }

    private class MonthAdapter extends Adapter<MonthHolder> {

        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MonthHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            holder.bind(months.get(position));
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }

    private class MonthHolder extends ViewHolder {

        private final View[] cells = new View[WEEKS * DAYS];
        private final ViewContainer[] containers = new ViewContainer[WEEKS * DAYS];
        private DayBinder<?> containersBinder;

        MonthHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout page = (LinearLayout) itemView;
            page.setOrientation(LinearLayout.VERTICAL);
            page.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int week = 0; week < WEEKS; week++) {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                page.addView(row);
                for (int day = 0; day < DAYS; day++) {
                    View cell = inflater.inflate(dayViewResource, row, false);
                    row.addView(cell);
                    cells[week * DAYS + day] = cell;
                }
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void bind(YearMonth month) {
            if (dayBinder == null) {
                return;
            }
            if (containersBinder != dayBinder) {
                for (int i = 0; i < cells.length; i++) {
                    containers[i] = dayBinder.create(cells[i]);
                }
                containersBinder = dayBinder;
            }
            int leading = (month.atDay(1).getDayOfWeek().getValue() - firstDayOfWeek.getValue() + DAYS) % DAYS;
            LocalDate first = month.atDay(1).minus(leading, ChronoUnit.DAYS);
            for (int i = 0; i < cells.length; i++) {
                LocalDate date = first.plusDays(i);
                YearMonth owner = YearMonth.from(date);
                DayOwner dayOwner = owner.isBefore(month) ? DayOwner.PREVIOUS_MONTH
                        : owner.isAfter(month) ? DayOwner.NEXT_MONTH : DayOwner.THIS_MONTH;
                cells[i].setLayoutParams(new LinearLayout.LayoutParams(daySize.getWidth(), daySize.getHeight()));
                ((DayBinder) dayBinder).bind(containers[i], new CalendarDay(date, dayOwner));
            }
        }
    }
}
