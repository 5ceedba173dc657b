/*
 * Shows one titled group of notes inside a sectioned list, as a header with the title followed by
 * one row per note. The sectioned adapter library asks the section for its item count and for
 * holders built from the given item and header layouts, then calls the bind methods with positions
 * inside this section. Each row reflects the note's done state in its text style and checkbox,
 * shows an alert time or a no-alert text, and forwards checkbox changes and menu choices to the
 * ClickListener; tapping a row opens the note.
 */
package com.pr.khmersmartcalendar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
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

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.Date;
import java.util.List;

public class TaskSection extends Section {
    private final String title;
    private final List<NoteEntity> list;
    private final ClickListener clickListener;
    private final Context mContext;

    public TaskSection(Context context, final String title, final List<NoteEntity> list, final ClickListener clickListener) {
        // Both layouts are given, so the library can build both header and item holders for this
        // section.
        super(SectionParameters.builder()
                .itemResourceId(R.layout.list_item_task)
                .headerResourceId(R.layout.section_header)
                .build());
        this.title = title;
        this.list = list;
        this.clickListener = clickListener;
        mContext = context;

    }

    @Override
    public int getContentItemsTotal() {
        return list.size(); // number of items of this section
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(final View view) {
        return new TaskSection.ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TaskSection.ViewHolder itemHolder = (TaskSection.ViewHolder) holder;

        // The position counts from the first item of this section, not from the top of the whole
        // list, so it indexes this list directly.
        NoteEntity item = list.get(position);

        itemHolder.setData(item);

    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(final View view) {
        return new TaskSection.HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder) {
        final TaskSection.HeaderViewHolder headerHolder = (TaskSection.HeaderViewHolder) holder;

        // The header shows only the title given at construction; it does not change when the notes
        // change.
        headerHolder.tvTitle.setText(title);
    }

    /**
     * Receives the note of the row for menu choices and checkbox changes.
     */
    public interface ClickListener {
        void onItemRootViewClicked(@NonNull final String sectionTitle, final int itemAdapterPosition);

        void onCompleted(NoteEntity noteEntity);

        void onDeleted(NoteEntity noteEntity);

        void onCheckedChanged(NoteEntity noteEntity, boolean isChecked);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;

        HeaderViewHolder(View view) {
            super(view);

            tvTitle = view.findViewById(R.id.textHolidaySection);
        }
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
        NoteEntity noteEntity;

        /**
         * The holder is its own row click handler; ButterKnife then fills the annotated fields
         * from the row view.
         */
        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        void setData(NoteEntity noteEntity) {
            this.noteEntity = noteEntity;
            // drop the listener left from a recycled item before restoring the state
            checkBox.setOnCheckedChangeListener(null);
            if (noteEntity.getChecked()) {
                Utils.setChecked(textHolidayText);
                checkBox.setChecked(true);
            } else {
                Utils.removeChecked(textHolidayText);
                checkBox.setChecked(false);
            }
            // The listener removes itself after its first call, so only the first toggle after
            // each bind reaches onCheckedChanged; a later toggle of the same row is not reported
            // until the row is bound again.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                clickListener.onCheckedChanged(noteEntity, isChecked);
                checkBox.setOnCheckedChangeListener(null);
            });
            Date putDate = noteEntity.getPutDate();
            if (putDate != null) {
                // With an alert date the hint shows it formatted from its milliseconds; without
                // one it shows the no-alert string, so a recycled row never keeps an earlier hint.
                textHint.setText(Utils.getFormattedDate(mContext, putDate.getTime()));
            } else {
                textHint.setText(mContext.getString(R.string.no_alert));
            }
            String content = noteEntity.getContent();
            textHolidayText.setText(content);
            // Set anew on each bind so the popup acts on this binding's note.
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
                    // False leaves the menu event unconsumed; the callbacks have already run.
                    return false;
                });
                popupMenu.inflate(R.menu.uncompleted_task_menu);
                popupMenu.show();
            });


        }


        @Override
        public void onClick(View view) {
            Intent intent = NavigationUtils.createNavigationViewNoteIntent(mContext, noteEntity);
            mContext.startActivity(intent);
        }

    }
}
