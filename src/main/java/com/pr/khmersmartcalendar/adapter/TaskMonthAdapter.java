/*
 * Shows a list of notes as rows of a month task list, each with the day of month, a short time,
 * the content text and a menu. The adapter inflates rows, and each holder's setData fills the
 * views from one note; the holder also reads the adapter's list to know whether its row is the
 * last one. Tapping a row opens the note through an intent, while the row menu forwards complete
 * and delete choices to the ClickListener given at construction.
 */
package com.pr.khmersmartcalendar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.database.NoteEntity;
import com.pr.khmersmartcalendar.utils.NavigationUtils;
import com.pr.khmersmartcalendar.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TaskMonthAdapter extends RecyclerView.Adapter<TaskMonthAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Not final because setList swaps it; getItemCount and the last-row check in setData both read
     * the current reference.
     */
    private List<NoteEntity> list;
    private final ClickListener clickListener;

    public TaskMonthAdapter(Context context, List<NoteEntity> list, final ClickListener clickListener) {
        this.list = list;
        this.mContext = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_task_month, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list and redraws every row, since notifyDataSetChanged does not say which rows
     * changed.
     */
    public void setList(List<NoteEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Receives the row menu choices together with the note bound to that row; the adapter itself
     * does not change its list.
     */
    public interface ClickListener {

        void onCompleted(NoteEntity noteEntity);

        void onDeleted(NoteEntity noteEntity);

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.textHolidayDay)
        TextView textHolidayDay;
        @BindView(R.id.textHolidayText)
        TextView textHolidayText;
        @BindView(R.id.viewStyle)
        View viewStyle;
        @BindView(R.id.textHint)
        TextView textHint;
        @BindView(R.id.viewLineBottom)
        View viewLineBottom;
        @BindView(R.id.menu)
        LinearLayout llMenu;
        /**
         * Note of the current binding, read by onClick when the row is tapped.
         */
        NoteEntity noteEntity;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        void setData(NoteEntity noteEntity, int position) {
            this.noteEntity = noteEntity;
            if (noteEntity.getChecked()) {
                Utils.setChecked(textHolidayText);
            } else {
                Utils.removeChecked(textHolidayText);
            }
            Date putDate = noteEntity.getPutDate();
            if (putDate != null) {
                // Takes the third dash-separated part of the year-month-day text, so the fifth day
                // of a month shows as 05.
                String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(putDate).split("-")[2];
                textHolidayDay.setText(day);

                // The short time style follows the default locale.
                String time = DateFormat.getTimeInstance(DateFormat.SHORT).format(putDate);
                textHint.setText(time);

            }
            String content = noteEntity.getContent();
            textHolidayText.setText(content);
            // Hides the separator under the last row only; INVISIBLE keeps its space so the last
            // row has the same height as the others.
            if (position == list.size() - 1) {
                viewLineBottom.setVisibility(View.INVISIBLE);
            } else {
                viewLineBottom.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind so the menu acts on the note of this binding, not
            // on one from an earlier use of a recycled holder.
            llMenu.setOnClickListener(v -> {
                PopupMenu popupMenu = new PopupMenu(mContext, v);
                popupMenu.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.action_checked:
                            clickListener.onCompleted(noteEntity);
                            break;
                        case R.id.action_delete:
                            clickListener.onDeleted(noteEntity);
                            break;
                    }
                    // Returning false reports the item as not consumed; the listener call has
                    // already run by then.
                    return false;
                });
                popupMenu.inflate(R.menu.uncompleted_task_menu);
                popupMenu.show();
            });


        }


        /**
         * Starts the intent that NavigationUtils builds for this note, using the adapter's
         * context.
         */
        @Override
        public void onClick(View view) {
            Intent intent = NavigationUtils.createNavigationViewNoteIntent(mContext, noteEntity);
            mContext.startActivity(intent);
        }

    }
}
