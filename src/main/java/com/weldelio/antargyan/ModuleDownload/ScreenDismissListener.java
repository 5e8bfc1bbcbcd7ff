/*
 * Click handler that dismisses the owning DownloadAdapter2's rating dialog; it has no try/catch,
 * so any exception propagates to the caller.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class ScreenDismissListener implements View.OnClickListener {
    final DownloadAdapter2 activity;

    ScreenDismissListener(DownloadAdapter2 contentDownloadActivity) {
        this.activity = contentDownloadActivity;
    }

    @Override
    public void onClick(View view) {
        activity.ratingDialog.dismiss();
    }
}
