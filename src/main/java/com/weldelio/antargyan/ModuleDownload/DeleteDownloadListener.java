/*
 * Confirm handler for deleting the downloaded file of the entry at holder.index. It builds the
 * file's path under the screen's cacheFile. If that file exists, it asks the download library to
 * delete the item, removes the file, resets the stored progress, toasts success and starts
 * ContentListActivity1. All of this sits in one try, so any failure is only printed. A separate
 * try then dismisses the dialog, so the dialog closes whether or not deletion worked.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Models.DownloadProgress;
import com.weldelio.antargyan.Models.FileNameKeys;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.common.files.PathStrings;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

import java.io.File;

class DeleteDownloadListener implements View.OnClickListener {
    final DeleteClickListener holder;
    final com.weldelio.antargyan.database.DatabaseHelper database;
    final Dialog dialog;
    @Override
    public void onClick(View v) {
        String rangeHeader;
        String fileNameLowerCase;
        try {
            rangeHeader = holder.screen.downloadItems2.get(holder.index).getRangeHeader();
            String fileName = holder.screen.downloadItems2.get(holder.index).getFileName();
            if (rangeHeader != null && !rangeHeader.isEmpty() && rangeHeader.contains(FileNameKeys.lookupKey(""))) {
                rangeHeader.replaceAll(PathStrings.lookup(""), FileNameKeys.lookupKey(""));
            }
            // The file name is wrapped with a PathStrings prefix and a FileNameKeys suffix. The
            // result is appended to cacheFile with a separator to give the path checked below.
            fileNameLowerCase = PathStrings.lookup("") + fileName + FileNameKeys.lookupKey("");
            String fileUri = holder.screen.cacheFile + PathStrings.lookup("") + fileNameLowerCase;

            File newFile = new File(fileUri);

            // When no file exists at that path, nothing is deleted, no toast shows and no activity
            // starts; only the dialog closes.
            if (newFile.exists()) {
                // The listener from createDeleteListener is passed to deleteFile as the callback
                // for this item, helper and index.
                ActionListener pauch =
                        holder.screen.createDeleteListener(
                                holder.downloadHelper, holder.downloadHelper.downloadListener,
                                holder.item, holder.index);
                // The item's method, listener and token feed the Downloader's URL, listener and
                // delete call. After that, the local file is removed directly.
                Downloader.getInstance(holder.screen.activity)
                        .setUrl(holder.item.getMethod())
                        .setListener(holder.item.getListener())
                        .deleteFile(holder.item.getToken(), pauch);
                newFile.delete();
                // The paused time is read before the model is built, so updateProgress keeps it
                // while part count, cookie, speed limit and chunk count go back to zero or null.
                long playbackPos = holder.screen.downloadItems2.get(holder.index).getPausedTime();

                DownloadProgress model = new DownloadProgress();
                model.setPausedTime(playbackPos);
                model.setTotalParts(0);
                model.setCookie(null);
                model.setSpeedLimit(0L);
                model.setChunkCount(0);
                // The file name is passed through setProtocol, the only identifying value this
                // fresh model receives.
                model.setProtocol(fileName);
                database.updateProgress(model);

                FancyToast.makeText(holder.screen.activity, holder.screen.resources.getString(R.string.Content_Adapter_File_Deleted), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, true).show();
                // A new ContentListActivity1 is started so the list is shown again after the
                // reset.
                Intent i = new Intent(holder.screen.activity, ContentListActivity1.class);
                holder.screen.activity.startActivity(i);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    DeleteDownloadListener(DeleteClickListener holder2, com.weldelio.antargyan.database.DatabaseHelper database2, Dialog dialog2) {
        holder = holder2;
        database = database2;
        dialog = dialog2;
    }
}
