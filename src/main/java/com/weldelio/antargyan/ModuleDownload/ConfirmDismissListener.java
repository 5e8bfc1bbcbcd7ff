/*
 * Click handler that closes the owning DownloadAdapter2's loading dialog and then opens its rating
 * dialog, in that order; an exception from either step is caught and printed.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class ConfirmDismissListener implements View.OnClickListener {
    final DownloadAdapter2 activity;

    ConfirmDismissListener(DownloadAdapter2 contentDownloadActivity) {
        this.activity = contentDownloadActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.loadingDialog.dismiss();
            activity.showRatingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
