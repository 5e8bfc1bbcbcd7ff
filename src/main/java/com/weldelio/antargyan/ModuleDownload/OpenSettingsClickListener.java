/*
 * Click handler that tries to start the activity for the AppKeys action, falls back to the
 * BookInfo action when that throws, and then dismisses adapter.activeDialog.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Models.AppKeys;
import com.weldelio.antargyan.Models.BookInfo;

class OpenSettingsClickListener implements View.OnClickListener {
    final DownloadAdapter2 adapter;

    OpenSettingsClickListener(DownloadAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            try {
                Intent intent = new Intent(AppKeys.getActionKey(""));
                adapter.activity.startActivity(intent);
            } catch (Exception e) {
                try {
                    Intent devSettings = new Intent();
                    devSettings.setAction(BookInfo.getActionKey(""));
                    adapter.activity.startActivity(devSettings);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // Returning here keeps the dialog open when neither activity could be started.
                    return;
                }
            }
            try {
                // Reached after either start succeeds; a null or already closed dialog only prints
                // the exception.
                adapter.activeDialog.dismiss();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }
}
