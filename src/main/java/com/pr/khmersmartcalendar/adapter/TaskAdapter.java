/*
 * Shows notes as task rows with a checkbox, the note content, and the alert time or a no-alert
 * text, and reports user actions through ClickListener. Checking the box calls onCheckedChanged,
 * the popup menu calls onDeleted or onCompleted, and tapping the row opens the note through
 * NavigationUtils. Each holder keeps its bound NoteEntity so every listener acts on the note it
 * shows. setList replaces the list and redraws all rows.
 */
package com.pr.khmersmartcalendar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

import java.util.Date;
import java.util.List;

/**
 * Adapter class for tasks
 * use  List<NoteEntity> into RecyclerView
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {

    private List<NoteEntity> list;
    private final Context mContext;
    /**
     * Receives every row action. The adapter does not change notes itself; an action shows in the
     * rows only after the owner updates the data and calls setList.
     */
    private final ClickListener clickListener;

    public TaskAdapter(Context context, List<NoteEntity> list, final ClickListener clickListener) {
        this.list = list;
        this.mContext = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(List<NoteEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface ClickListener {
        void onCompleted(NoteEntity noteEntity);

        void onDeleted(NoteEntity noteEntity);

        void onCheckedChanged(NoteEntity noteEntity, boolean isChecked);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.textHolidayText)
        TextView textHolidayText;
        @BindView(R.id.textHint)
        TextView textHint;
        @BindView(R.id.menu)
        LinearLayout llMenu;
        @BindView(R.id.checkbox)
        CheckBox checkBox;

        /**
         * Note currently bound, read by the row click; the listeners capture the same note from
         * setData's parameter.
         */
        NoteEntity noteEntity;

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        void setData(NoteEntity noteEntity) {
            this.noteEntity = noteEntity;

            // drop the listener of a previously bound note before changing the check state
            checkBox.setOnCheckedChangeListener(null);
            // Both the text styling and the checkbox follow the stored checked flag, not the
            // previous state of a recycled holder.
            if (noteEntity.getChecked()) {
                Utils.setChecked(textHolidayText);
                checkBox.setChecked(true);
            } else {
                Utils.removeChecked(textHolidayText);
                checkBox.setChecked(false);
            }

            // Attached only after setChecked, so restoring the state on bind is not reported as a
            // user change. The listener removes itself after its first call, so further toggles on
            // the row are not reported until it is bound again.
            checkBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
                clickListener.onCheckedChanged(noteEntity, isChecked);
                checkBox.setOnCheckedChangeListener(null);
            });

            Date putDate = noteEntity.getPutDate();
            // A note without putDate shows the no_alert string instead of a formatted time.
            if (putDate != null)
                textHint.setText(Utils.getFormattedDate(mContext, putDate.getTime()));
            else
                textHint.setText(mContext.getString(R.string.no_alert));

            String content = noteEntity.getContent();
            textHolidayText.setText(content);

            llMenu.setOnClickListener((View view) -> {
                PopupMenu popup = new PopupMenu(mContext, view);
                //Handling clicks on the PopUp menu items
                popup.setOnMenuItemClickListener((@NonNull MenuItem item) -> {
                    int id = item.getItemId();
                    switch (id) {
                        case R.id.action_delete:
                            clickListener.onDeleted(noteEntity);
                            break;
                        // Checked and restore both go to onCompleted; which of the two appears
                        // depends on the menu inflated below.
                        case R.id.action_checked:
                        case R.id.action_restore:
                            clickListener.onCompleted(noteEntity);
                            break;
                    }
                    return false;
                });

                // The menu is picked from the note's checked flag at the moment it opens:
                // completed notes get completed_task_menu, others uncompleted_task_menu.
                if (noteEntity.getChecked()) {
                    //Inflating the Popup using xml file
                    popup.inflate(R.menu.completed_task_menu);
                } else {
                    //Inflating the Popup using xml file
                    popup.inflate(R.menu.uncompleted_task_menu);
                }

                //displaying the PopUp menu
                popup.show();
            });
        }

        @Override
        public void onClick(View v) {
            // The intent is built by NavigationUtils from the bound note.
            Intent intent = NavigationUtils.createNavigationViewNoteIntent(mContext, noteEntity);
            mContext.startActivity(intent);
        }
    }
}
