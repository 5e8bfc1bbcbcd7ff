/*
 * Handles a delete tap on a download row. It first refuses, with a message dialog, when a global
 * setting reads 0 or a secure setting reads 1, and only then looks for a file to delete. If the
 * item's stored cookie is non-empty, it is used as a file path and confirmation goes to
 * DeleteFileClickListener2. Otherwise a path is built from the cache directory and the item's
 * suffix, and confirmation goes to DeleteDownloadListener. In both cases the non-cancelable dialog
 * is shown only when the file exists, and a single DatabaseHelper is passed to the yes-button
 * listener.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.File;

class DeleteClickListener implements View.OnClickListener {
    final DownloadAdapter2 screen;
    /**
     * Position in screen.downloadItems2 from which the cookie, range header and suffix are read at
     * click time.
     */
    final int index;
    final DownloadViewHolder2 downloadHelper;
    final DownloadJob item;

    DeleteClickListener(DownloadAdapter2 contentDownloadActivity, int i, DownloadViewHolder2 viewHolder, DownloadJob downloadJob) {
        this.screen = contentDownloadActivity;
        this.index = i;
        this.downloadHelper = viewHolder;
        this.item = downloadJob;
    }

    @Override
    public void onClick(View view) {
        try {
            // Settings.Global.getInt without a default throws SettingNotFoundException when the
            // setting is absent; the outer catch then prints it and no dialog appears.
            if (Settings.Global.getInt(screen.activity.getContentResolver(), SearchFilter.decodeString("")) == 0) {
                screen.showAutoDateTimeDialog("" + screen.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }
            // The secure setting defaults to 0 when missing, so only an explicit value of 1 stops
            // the delete here.
            if (Settings.Secure.getInt(screen.activity.getContentResolver(), Settings2.decodeString(""), 0) == 1) {
                screen.showConfirmDialog(screen.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }
            // Created once per tap and handed to whichever yes-button listener is built below,
            // which does the actual deletion.
            DatabaseHelper dbHelper = new DatabaseHelper(screen.activity);
            try {
                String cookie = screen.downloadItems2.get(index).getCookie();
                // A non-empty cookie is treated as a file path; if that file no longer exists, no
                // dialog is built and the tap does nothing.
                if (cookie != null && !cookie.isEmpty()) {
                    if (new File(cookie).exists()) {
                        try {
                            Dialog dialogNew = new Dialog(screen.activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                            dialogNew.setCancelable(false);
                            dialogNew.setContentView(R.layout.to_delete_dialog);
                            // ColorDrawable(0) is fully transparent, so the custom layout's own
                            // background shows instead of the default window frame.
                            dialogNew.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            Button yesBtn = dialogNew.findViewById(R.id.yes_btn);
                            Button cancelBtn = dialogNew.findViewById(R.id.cancel_btn);

                            yesBtn.setOnClickListener(new DeleteFileClickListener2(this, dbHelper, dialogNew));

                            cancelBtn.setOnClickListener(new DialogCloseListener2(this, dialogNew));
                            dialogNew.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    String rangeHeader = screen.downloadItems2.get(index).getRangeHeader();
                    String tokenName = screen.downloadItems2.get(index).getFileSuffix();
                    if (rangeHeader != null && !rangeHeader.isEmpty() && rangeHeader.contains(SearchFilter.decodeString(""))) {
                        rangeHeader.replaceAll(Settings2.decodeString(""), SearchFilter.decodeString(""));
                    }
                    // The file name joins decoded constant pieces around the item's suffix, and
                    // the full path prefixes the cache directory; if nothing exists there, the
                    // method returns without showing a dialog.
                    String fileName = Settings2.decodeString("") + tokenName + SearchFilter.decodeString("");
                    String baseFile = screen.cacheFile + Settings2.decodeString("") + fileName;
                    File zipFile = new File(baseFile);
                    if (!zipFile.exists()) {
                        return;
                    }
                    try {
                        Dialog dialogNew = new Dialog(screen.activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                        dialogNew.setCancelable(false);
                        dialogNew.setContentView(R.layout.to_delete_dialog);
                        dialogNew.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        Button yesBtn = dialogNew.findViewById(R.id.yes_btn);
                        Button cancelBtn = dialogNew.findViewById(R.id.cancel_btn);

                        // Same dialog as the cookie branch, but confirmation is handled by
                        // DeleteDownloadListener and cancel by DeleteCancelListener.
                        yesBtn.setOnClickListener(new DeleteDownloadListener(this, dbHelper, dialogNew));
                        cancelBtn.setOnClickListener(new DeleteCancelListener(this, dialogNew));
                        dialogNew.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                // An out-of-range index or a failed lookup on downloadItems2 lands here, so a
                // stale position only prints a trace.
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
