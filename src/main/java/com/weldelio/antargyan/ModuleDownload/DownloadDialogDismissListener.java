/*
 * Click handler that dismisses the owning DownloadAdapter's exam dialog and prints any exception
 * instead of letting it reach the click dispatcher.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class DownloadDialogDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        try {
            owner.examDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DownloadDialogDismissListener(DownloadAdapter owner) {
        super();
        this.owner = owner;
    }

    final DownloadAdapter owner;
}
