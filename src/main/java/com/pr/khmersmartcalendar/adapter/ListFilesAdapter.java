/*
 * Lists backup files from Google Drive by description and size, and asks for confirmation before a
 * restore when a row is tapped. Confirming puts the file's id into a result intent under fileID,
 * sets RESULT_OK on the hosting activity and finishes it, so the caller receives the chosen id.
 * The context given to the adapter is therefore cast to Activity.
 */
package com.pr.khmersmartcalendar.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pr.khmersmartcalendar.R;
import com.pr.khmersmartcalendar.model.google_drive.ListFileData;

import java.util.List;

public class ListFilesAdapter extends RecyclerView.Adapter<ListFilesAdapter.ViewHolder> {

    /**
     * Public field, read by position only.
     */
    public List<ListFileData> listFilesData;
    Context context;

    public ListFilesAdapter(List<ListFileData> listFilesData, Context context) {
        this.listFilesData = listFilesData;
        this.context = context;
    }

    @NonNull
    @Override
    public ListFilesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_files_google_drive_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListFilesAdapter.ViewHolder holder, int position) {

        ListFileData listFile = listFilesData.get(position);

        // A null entry binds nothing; its text and click listener stay as the holder's previous
        // binding left them.
        if (listFile == null) {
            return;
        }

        holder.textViewTitle.setText(listFile.getDescription());
        holder.textViewFileSize.setText(listFile.getSize());

        // A new listener is set on every bind, so it always captures the entry currently bound.
        holder.itemView.setOnClickListener(view -> {
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setTitle(context.getResources().getString(R.string.restore));
            alertDialog.setMessage(context.getResources().getString(R.string.warning_restore_yes));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES",
                    (dialog, which) -> {
                        // setResult and finish need the Activity cast; a context that is not an
                        // Activity throws ClassCastException here.
                        Intent returnIntent = new Intent();
                        // The id comes from the listFile captured when the listener was set.
                        returnIntent.putExtra("fileID",listFile.getFileId());
                        ((Activity) context).setResult(Activity.RESULT_OK,returnIntent);
                        ((Activity) context).finish();
                        dialog.dismiss();
                    });
            // NO closes the dialog with no further action.
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO",
                    (dialog, which) -> {
                    });
            alertDialog.show();
        });

    }

    @Override
    public int getItemCount() {
        return listFilesData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;
        TextView textViewFileSize;
        TextView textViewEntries;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.text_view_title);
            textViewFileSize = itemView.findViewById(R.id.text_view_file_size);
            textViewEntries = itemView.findViewById(R.id.textView_entries);
        }
    }
}
