package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class DismissSecondaryDialogListener implements View.OnClickListener {
    final ContentDownloadActivity host;

    DismissSecondaryDialogListener(ContentDownloadActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        try {
            host.loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
