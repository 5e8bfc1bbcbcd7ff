/*
 * Click handler that closes the owning adapter's loading dialog. It catches and prints any
 * exception the dismissal throws, so a tap cannot crash the app.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class AlertDismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        try {
            owner.loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    AlertDismissClickListener(DownloadAdapter2 owner) {
        super();
        this.owner = owner;
    }

    final DownloadAdapter2 owner;
}
