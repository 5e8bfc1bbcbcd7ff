/*
 * Click handler that dismisses DownloadAdapter2's loading dialog rather than its confirm dialog;
 * any exception is printed and the click otherwise does nothing.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class DismissSecondaryDialogListener implements View.OnClickListener {
    final DownloadAdapter2 host;

    DismissSecondaryDialogListener(DownloadAdapter2 host) {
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
