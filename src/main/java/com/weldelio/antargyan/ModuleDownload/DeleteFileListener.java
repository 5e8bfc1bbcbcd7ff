/*
 * Confirm handler that deletes the downloaded file of the item at holder.position, taking the file
 * path from that item's cookie. If the path is set and the file exists, it asks the download
 * library to delete the entry and removes the file. It then resets the stored progress while
 * keeping the paused time, toasts success and starts ContentListActivity1. An inner try catches
 * errors in that work, so the dialog still dismisses.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Models.DownloadProgress;
import com.weldelio.antargyan.R;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

import java.io.File;

class DeleteFileListener implements View.OnClickListener {
    final DeleteClickListener2 holder;
    final com.weldelio.antargyan.database.DatabaseHelper database;
    final Dialog dialog;
    @Override
    public void onClick(View v) {
        try {
            String cookie = holder.adapter.items.get(holder.position).getCookie();
            // A null or empty cookie means no path is recorded, so nothing is deleted and only the
            // dialog closes.
            if (cookie != null && !cookie.isEmpty()) {
                try {
                    File file = new File(cookie);
                    if (file.exists()) {
                        // The listener from createDeleteListener becomes the callback of the
                        // library's deleteFile for this holder, item and position.
                        ActionListener part = holder.adapter.createDeleteListener(holder.holder, holder.holder.downloadListener, holder.item, holder.position);
                        Downloader.getInstance(holder.adapter.activity)
                                .setUrl(holder.item.getMethod())
                                .setListener(holder.item.getListener())
                                .deleteFile(holder.item.getToken(), part);
                        // Both the library delete and a direct File.delete run. The row is then
                        // rewritten with cookie null, so the old path is no longer stored.
                        file.delete();
                        String headerData = holder.adapter.items.get(holder.position).getFileName();
                        // The paused time carries over unchanged, while parts, speed limit and
                        // chunk count are set to 0. setProtocol receives the file name.
                        long playbackPos = holder.adapter.items.get(holder.position).getPausedTime();
                        DownloadProgress model = new DownloadProgress();
                        model.setPausedTime(playbackPos);
                        model.setTotalParts(0);
                        model.setCookie(null);
                        model.setSpeedLimit(0L);
                        model.setChunkCount(0);
                        model.setProtocol(headerData);
                        database.updateProgress(model);

                        FancyToast.makeText(holder.adapter.activity, holder.adapter.resources.getString(R.string.Content_Adapter_File_Deleted), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, true).show();
                        Intent i = new Intent(holder.adapter.activity, ContentListActivity1.class);
                        holder.adapter.activity.startActivity(i);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // This line is reached after the inner try either way. An exception from items.get or
            // getCookie above jumps past it and leaves the dialog open.
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    DeleteFileListener(DeleteClickListener2 holder2, com.weldelio.antargyan.database.DatabaseHelper database2, Dialog dialog2) {
        holder = holder2;
        database = database2;
        dialog = dialog2;
    }
}
