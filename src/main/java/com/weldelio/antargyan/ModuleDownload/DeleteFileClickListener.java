/*
 * Confirm-button handler of a delete dialog, built from a DeleteClickListener2 whose adapter,
 * position, holder and item describe one row. It builds a cache path from the row's file name.
 * Only if that file exists does it ask the Downloader to delete the download, remove the cached
 * file, save a reset progress record through DatabaseHelper, show a success toast and start
 * ContentListActivity1. The dialog is dismissed whether or not the file was found.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.AdapterTextKeys;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

import java.io.File;

class DeleteFileClickListener implements View.OnClickListener {
    final DeleteClickListener2 parent;
    final DatabaseHelper helper;
    final Dialog dialog;

    DeleteFileClickListener(DeleteClickListener2 parent, DatabaseHelper helper, Dialog dialog) {
        this.parent = parent;
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            try {
                String folderName = parent.adapter.items.get(this.parent.position).getFilePath();
                String fileName = parent.adapter.items.get(this.parent.position).getFileName();
                if(folderName!=null)
                    if(!folderName.isEmpty())
                        if(folderName.contains(AdapterTextKeys.decodeText(""))){
                            folderName =  folderName.replaceAll(KeyStrings.decodeName(""),AdapterTextKeys.decodeText(""));
                        }

                // The path used below is built from fileName alone, placed between decoded prefix
                // and suffix strings, and then appended to the adapter's cacheFile with a decoded
                // separator.
                folderName = KeyStrings.decodeName("") +fileName+AdapterTextKeys.decodeText("");

                File cachedFile =  new File(parent.adapter.cacheFile+KeyStrings.decodeName("")+folderName);

                // When the file is missing, nothing is deleted or saved and only the dialog is
                // closed.
                if(cachedFile.exists()){
                    // The listener from createActionListener reports the outcome of the Downloader
                    // delete to this row's holder and download progress bar.
                    ActionListener mainActionListener = parent.adapter.createActionListener(parent.holder, parent.holder.downloadProgressBar, parent.item, parent.position);
                    Downloader.getInstance(parent.adapter.activity).setUrl(parent.item.getUrl()).setListener(parent.item.getListener()).deleteFile(parent.item.getToken(), mainActionListener);
                    cachedFile.delete();
                    long lastDuration = parent.adapter.items.get(this.parent.position).getPausedTime();
                    // The new record keeps only the previous paused time and the file name, which
                    // is stored through setProtocol. Parts, speed limit and chunk count are set to
                    // zero and the cookie to null before updateProgress saves the record.
                    DownloadJob downloadItem2 = new DownloadJob();
                    downloadItem2.setPausedTime(lastDuration);
                    downloadItem2.setTotalParts(0);
                    downloadItem2.setCookie(null);
                    downloadItem2.setSpeedLimit(0L);
                    downloadItem2.setChunkCount(0);
                    downloadItem2.setProtocol(fileName);
                    helper.updateProgress(downloadItem2);
                    FancyToast.makeText(parent.adapter.activity,parent.adapter.resources.getString(R.string.Content_Adapter_File_Deleted), Toast.LENGTH_LONG, FancyToast.SUCCESS,true).show();
                    Intent intent = new Intent(parent.adapter.activity, ContentListActivity1.class);
                    parent.adapter.activity.startActivity(intent);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            // This is outside the inner try, so the dialog closes even when the lookup or the
            // delete threw.
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
