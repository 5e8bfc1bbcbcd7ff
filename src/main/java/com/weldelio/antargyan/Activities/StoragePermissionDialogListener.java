/*
 * Dialog button handler that acts on Android 11 (API 30) and later and then dismisses the dialog.
 * It opens a screen chosen by an action string and a URI made of a prefix plus the app's package
 * name. On older versions it only dismisses the dialog.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class StoragePermissionDialogListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    StoragePermissionDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                try {
                    String packageName = activity.getApplicationContext().getPackageName();
                    String uriString = com.weldelio.antargyan.ModuleDownload.DownloadRepository.getDefaultString("") + packageName;
                    Uri uri = Uri.parse(uriString);
                    String action = com.weldelio.antargyan.ZoomRio.ui.UiStrings.getOpenAction("");
                    Intent intent = new Intent(action, uri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // If the first intent cannot be started, a second intent carrying only an
                    // action is tried. If that also throws, the outer catch skips the dismiss and
                    // the dialog stays open.
                    Intent intent = new Intent();
                    String action = com.weldelio.antargyan.ModuleDownload.DownloadRepository.getDefaultString("");
                    intent.setAction(action);
                    activity.startActivity(intent);
                }
            }
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
