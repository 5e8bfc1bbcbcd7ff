/*
 * Click handler on DownloadAdapter's confirm dialog that opens a system screen. It starts an
 * intent built from one action string and, if that throws, retries with a second action set
 * through setAction.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Models.BookInfo;
import com.weldelio.antargyan.Models.RequestConfig;

class OpenSettingsListener implements View.OnClickListener {
    final DownloadAdapter holder;

    OpenSettingsListener(DownloadAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(BookInfo.getKey(""));
            holder.activity.startActivity(intent);
        } catch (Exception e1) {
            try {
                Intent intent = new Intent();
                intent.setAction(RequestConfig.getKey(""));
                holder.activity.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
                // Returning here leaves the confirm dialog open when neither intent could be
                // started; after either intent starts, the dialog is dismissed below.
                return;
            }
        }
        try {
            holder.confirmDialog.dismiss();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
