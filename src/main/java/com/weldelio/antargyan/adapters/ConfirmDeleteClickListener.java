/*
 * Handles the confirm button of a delete dialog for one row of the outer listener's screen. It
 * deletes the local file whose path is stored in that row, records a DownloadRequest in the
 * screen's local database, updates the row and relaunches NewContentListActivity. The row is
 * looked up through outer.position in outer.screen.filteredItems, so that position must still
 * refer to the same entry when the button is pressed. The dialog is dismissed on every path,
 * including skipped, failed and exceptional ones.
 */
package com.weldelio.antargyan.adapters;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.Activities.NewContentListActivity;
import com.weldelio.antargyan.Models.DownloadRequest;
import com.weldelio.antargyan.Models.MediaInfo;
import com.weldelio.antargyan.Models.RequestConfig;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    /**
     * Enclosing listener; it supplies the screen, which holds the list, database and activity, and
     * the row position used for every lookup.
     */
    final DeletePaperClickListener outer;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String filePath = outer.screen.filteredItems.get(outer.position).get(MediaInfo.value(""));
        // A null or empty path skips all work, and the dialog is only dismissed; a path to a
        // missing file also does nothing.
        if (!(filePath == null || filePath.isEmpty())) {
            try {
                File file = new File(filePath);

                // Check if the file exists
                if (file.exists()) {
                    // Attempt to delete the file
                    if (file.delete()) {

                        // Read only after a successful delete, so a failed delete leaves the row
                        // and database untouched.
                        String url = outer.screen.filteredItems.get(outer.position).get(RequestConfig.value(""));
                        long pausedTime;
                        String time = outer.screen.filteredItems.get(outer.position).get(MediaInfo.value(""));
                        // A missing or empty value becomes 0, and a non-numeric one throws
                        // NumberFormatException into the catch below, after the file is already
                        // gone and before anything is inserted.
                        if (!(time == null || time.isEmpty())) {
                            pausedTime = Long.parseLong(time);
                        } else {
                            pausedTime = 0;
                        }
                        // The new record starts with status 0, type 0, start position 0 and a null
                        // id, and carries the row's URL in pausedQuality.
                        DownloadRequest downloadRequest = new DownloadRequest();
                        downloadRequest.setPausedTime(pausedTime);
                        downloadRequest.setStatus(0);
                        downloadRequest.setId(null);
                        downloadRequest.setType(0L);
                        downloadRequest.setStartPosition(0);
                        downloadRequest.setPausedQuality(url);
                        outer.screen.localDb.insert(downloadRequest);
                        // Overwrites the row's entry in memory so the list item reflects the
                        // deletion without reloading.
                        outer.screen.filteredItems.get(outer.position).put(RequestConfig.value(""), MediaInfo.value(""));
                        FancyToast.makeText(outer.screen.activity,RequestConfig.value(""),FancyToast.LENGTH_LONG,FancyToast.SUCCESS,true).show();
                        Intent intent = new Intent(outer.screen.activity, NewContentListActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                        // NewContentListActivity in the task, so the list is reopened rather than
                        // stacked.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        outer.screen.activity.startActivity(intent);

                    } else {
                        // Reached when the file exists but File.delete returns false.
                        FancyToast.makeText(outer.screen.activity,MediaInfo.value(""),FancyToast.LENGTH_LONG,FancyToast.DEFAULT,true).show();

                    }
                }
            }  catch (Exception e) {
                e.printStackTrace();

            }
        }


        // Dismiss the dialog
        dialog.dismiss();
    }

    ConfirmDeleteClickListener(DeletePaperClickListener outer) {
        this.outer = outer;
    }
}
