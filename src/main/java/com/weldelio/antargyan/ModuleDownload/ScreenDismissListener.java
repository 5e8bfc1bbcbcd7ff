package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class ScreenDismissListener implements View.OnClickListener {
    final ContentDownloadActivity activity;

    ScreenDismissListener(ContentDownloadActivity contentDownloadActivity) {
        this.activity = contentDownloadActivity;
    }

    @Override
    public void onClick(View view) {
        activity.infoDialog.dismiss();
    }
}
