/*
 * Starts deletion of a downloaded item after two device checks: a global setting reading 0 shows
 * an automatic-time message, and a secure setting reading 1 shows a developer-option message. It
 * then looks for the item's file, either at the path stored in its cookie field or under a name
 * built from its file stem inside the adapter's cache folder. Only if that file exists does it
 * open a non-cancelable confirm dialog. Each location hands the yes button to a different
 * listener, and each listener gets this listener, a DatabaseHelper and the dialog.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.File;

class DeleteClickListener2 implements View.OnClickListener {

    final com.weldelio.antargyan.Models.DownloadJob item;

    /**
     * The entry is read from adapter.items at this index when the click happens.
     */
    final int position;

    final DownloadViewHolder holder;

    final DownloadAdapter adapter;

    DeleteClickListener2(DownloadAdapter downloadAdapter, int i, DownloadViewHolder downloadViewHolder, com.weldelio.antargyan.Models.DownloadJob downloadJob) {
        this.adapter = downloadAdapter;
        this.position = i;
        this.holder = downloadViewHolder;
        this.item = downloadJob;
    }

    @Override
    public void onClick(View it) {
        DatabaseHelper loader;
        try {
            // Settings.Global.getInt without a default throws when the setting is absent; the
            // outer catch then logs it and returns, so no dialog opens.
            if (Settings.Global.getInt(this.adapter.activity.getContentResolver(), RawDataKeys.rawKey("")) == 0) {
                this.adapter.showAutoDateTimeDialog(this.adapter.resources.getString(R.string.MainActivity_Auto_time));
                return;
            } else if (Settings.Secure.getInt(this.adapter.activity.getContentResolver(), RioLiveSettings.settingKey(""), 0) == 1) {
                this.adapter.showMessageDialog(this.adapter.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }
            // Created before the file checks so that either confirm dialog's yes listener can
            // share it.
            loader = new DatabaseHelper(this.adapter.activity);
            try {
                String strFilePath = this.adapter.items.get(this.position).getCookie();
                // A stored path takes priority: when it is non-empty, the stem-based location is
                // never checked, and a missing file ends the click silently.
                if ((strFilePath != null) && (!strFilePath.isEmpty())) {
                    if (new File(strFilePath).exists()) {
                        try {
                            final Dialog dialog = new Dialog(this.adapter.activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                            // Not cancelable, so the dialog closes only through its yes or cancel
                            // button.
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.to_delete_dialog);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            final Button yes = (Button) dialog.findViewById(R.id.yes_btn);
                            Button cancel = (Button) dialog.findViewById(R.id.cancel_btn);
                            yes.setOnClickListener(new DeleteFileClickListener(this, loader, dialog));
                            cancel.setOnClickListener(new CancelDialogListener(this, dialog));
                            dialog.show();
                            return;
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                String rangeHeader = this.adapter.items.get(this.position).getRangeHeader();
                String downloadUrl = this.adapter.items.get(this.position).getFileStem();
                if (rangeHeader != null && !rangeHeader.isEmpty() && rangeHeader.contains(RawDataKeys.rawKey(""))) {
                    rangeHeader.replaceAll(RioLiveSettings.settingKey(""), RawDataKeys.rawKey(""));
                }
                // The name is prefix key + file stem + suffix key, and the full path is cacheFile
                // + separator key + that name.
                String downloadFileName = new StringBuilder().insert(0, RioLiveSettings.settingKey("")).append(downloadUrl).append(RawDataKeys.rawKey("")).toString();
                String downloadContent = this.adapter.cacheFile + RioLiveSettings.settingKey("") + downloadFileName;
                // Only an existing cache file lets control reach the second dialog below.
                if (!new File(downloadContent).exists()) {
                    return;
                }
            }
            catch (Exception fileDeleted) {
                fileDeleted.printStackTrace();
                return;
            }
        }
        catch (Exception e3) {
            e3.printStackTrace();
            return;
        }
        try {
            final Dialog dialog2 = new Dialog(this.adapter.activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog2.setCancelable(false);
            dialog2.setContentView(R.layout.to_delete_dialog);
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final Button yes2 = (Button) dialog2.findViewById(R.id.yes_btn);
            final Button cancel2 = (Button) dialog2.findViewById(R.id.cancel_btn);
            // Yes uses DeleteFileListener here, not the DeleteFileClickListener used for stored
            // paths.
            yes2.setOnClickListener(new DeleteFileListener(this, loader, dialog2));
            cancel2.setOnClickListener(new CancelDialogListener(this, dialog2));
            dialog2.show();
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
