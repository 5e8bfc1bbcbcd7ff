/*
 * Handles a dialog button press: on Android 11 (API 30) or later it starts an activity built from
 * a settings action and a URI ending in the app's package name, falls back to an intent with that
 * action alone if the launch throws, and then dismisses the dialog.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.Models.Settings2;

class AllFilesAccessClickListener implements DialogInterface.OnClickListener {

    final ContentListActivity1 activity;

    AllFilesAccessClickListener(ContentListActivity1 contentList_DownloadActivity) {
        this.activity = contentList_DownloadActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        try {
            // Below API 30 no activity is started, so the press only dismisses the dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    Uri uri = Uri.parse(Settings2.text("") + this.activity.getApplicationContext().getPackageName());
                    Intent intent = new Intent(ItemDetails.actionName(""), uri);
                    this.activity.startActivity(intent);
                } catch (Exception e) {
                    // The fallback intent has an action but no data URI.
                    Intent intent2 = new Intent();
                    intent2.setAction(Settings2.text(""));
                    this.activity.startActivity(intent2);
                }
            }

            dialog.dismiss();
        } catch (Exception fileDeleted) {
            fileDeleted.printStackTrace();
        }
    }
}
