/*
 * Click handler that dismisses the owning DownloadAdapter's dialog field and prints any exception
 * from the dismissal instead of letting it reach the tap.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class InfoDialogDismissListener implements View.OnClickListener {
    final DownloadAdapter owner;

    @Override
    public void onClick(View v) {
        try {
            owner.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    InfoDialogDismissListener(DownloadAdapter owner) {
        super();
        this.owner = owner;
    }
}
