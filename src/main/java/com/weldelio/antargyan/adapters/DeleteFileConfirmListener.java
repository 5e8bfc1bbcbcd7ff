/*
 * Dialog click handler that deletes the downloaded file of the row chosen through
 * DeletePaperClickListener. It builds a path from two values of the row's map and the screen's
 * download directory, deletes the file, records a DownloadJob in the local database, updates the
 * row's map, shows a success toast and restarts NewContentListActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. Exceptions are printed, and the dialog is dismissed once the try block
 * ends either way.
 */
package com.weldelio.antargyan.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.weldelio.antargyan.Activities.NewContentListActivity;
import com.weldelio.antargyan.Models.Choice;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.MediaInfo;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;

class DeleteFileConfirmListener implements DialogInterface.OnClickListener {
    final DeletePaperClickListener listener;

    DeleteFileConfirmListener(DeletePaperClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The row is looked up by the listener's stored position in filteredItems, so that
            // position must still index the filtered list; an out-of-range index throws and is
            // caught below.
            String choiceValue = listener.screen.filteredItems.get(listener.position).get(Choice.decode(""));
            String mediaValue = listener.screen.filteredItems.get(listener.position).get(MediaInfo.decode(""));
            // The replacement runs only when the value is non-null, non-empty and contains the
            // decoded marker.
            if (choiceValue != null && !choiceValue.isEmpty() && choiceValue.contains(Choice.decode(""))) {
                choiceValue = choiceValue.replaceAll(MediaInfo.decode(""), Choice.decode(""));
            }
            String relativePath = "" + choiceValue + MediaInfo.decode("") + mediaValue + Choice.decode("");
            // The full path is downloadDir joined to the relative path; when no file exists there,
            // nothing happens except the dismiss.
            String fullPath = listener.screen.downloadDir + MediaInfo.decode("") + relativePath;
            File file = new File(fullPath);
            if (file.exists()) {
                if (file.delete()) {
                    String sizeStr = listener.screen.filteredItems.get(listener.position).get(Choice.decode(""));
                    // Size stays 0 when the row value is null or empty; a non-numeric value throws
                    // NumberFormatException, which is caught, so no job is inserted.
                    long size = 0L;
                    if (sizeStr != null && !sizeStr.isEmpty()) {
                        size = Long.parseLong(sizeStr);
                    }
                    // The job carries the size as pausedTime and the media value as protocol, with
                    // the part counts, speed limit and cookie set to zero or null.
                    DownloadJob job = new DownloadJob();
                    job.setPausedTime(size);
                    job.setTotalParts(0);
                    job.setCookie(null);
                    job.setSpeedLimit(0L);
                    job.setChunkCount(0);
                    job.setProtocol(mediaValue);
                    listener.screen.localDb.insert(job);
                    // The row's map is changed in place before the activity is restarted.
                    listener.screen.filteredItems.get(listener.position).put(MediaInfo.decode(""), Choice.decode(""));
                    FancyToast.makeText(listener.screen.activity, MediaInfo.decode(""), Toast.LENGTH_LONG, FancyToast.SUCCESS, true).show();
                    Intent intent = new Intent(listener.screen.activity, NewContentListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    listener.screen.activity.startActivity(intent);
                } else {
                    FancyToast.makeText(listener.screen.activity, Choice.decode(""), Toast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.dismiss();
    }
}
