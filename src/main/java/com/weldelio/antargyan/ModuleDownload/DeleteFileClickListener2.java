/*
 * Confirm handler of a delete dialog, reading its state from the owning DeleteClickListener and
 * that listener's screen. When the selected item's stored path names an existing file, it asks the
 * download manager library to delete the download and deletes the file directly. It then saves a
 * cleared progress record and opens ContentListActivity1. The dialog is dismissed once the path is
 * read, even when the path is empty or no file exists.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

import java.io.File;

class DeleteFileClickListener2 implements View.OnClickListener {

    final DeleteClickListener owner;
    final DatabaseHelper database;
    final Dialog dialog;

    DeleteFileClickListener2(DeleteClickListener owner, DatabaseHelper database, Dialog dialog)
    {
        this.owner=owner;
        this.database=database;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // The item's cookie holds the local file path; an index outside downloadItems2 throws
            // into the outer catch, and the dialog stays open.
            String path2 = owner.screen.downloadItems2.get(owner.index).getCookie();
            if (path2 != null && !path2.isEmpty()) {
                try {
                    File file1 = new File(path2);
                    if (file1.exists()) {
                        // The listener is built from the owner's download helper and item, so the
                        // library's delete result updates that row.
                        ActionListener deleteActionListener = owner.screen.createDeleteListener(owner.downloadHelper, owner.downloadHelper.downloadListener, owner.item, owner.index);
                        Downloader.getInstance(owner.screen.activity)
                                .setUrl(owner.item.getMethod())
                                .setListener(owner.downloadHelper.getDownloadListener())
                                .deleteFile(owner.item.getToken(), deleteActionListener);
                        // The file is removed here at once, without waiting for the library's
                        // delete callback.
                        file1.delete();
                        String name = owner.screen.downloadItems2.get(owner.index).getFileName();
                        long paused = owner.screen.downloadItems2.get(owner.index).getPausedTime();
                        // The fresh job carries only the file name, stored in the protocol field,
                        // and the old paused time. Its parts, speed limit and chunk count are
                        // zeroed and its cookie is null; this is the record updateProgress
                        // receives.
                        DownloadJob download = new DownloadJob();
                        download.setPausedTime(paused);
                        download.setTotalParts(0);
                        download.setCookie(null);
                        download.setSpeedLimit(0L);
                        download.setChunkCount(0);
                        download.setProtocol(name);
                        database.updateProgress(download);
                        FancyToast.makeText(owner.screen.activity, owner.screen.resources.getString(R.string.Content_Adapter_File_Deleted), FancyToast.LENGTH_LONG, FancyToast.SUCCESS, true).show();
                        // Opens the content list again after the delete.
                        Intent intent = new Intent(owner.screen.activity, ContentListActivity1.class);
                        owner.screen.activity.startActivity(intent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            dialog.dismiss();
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
