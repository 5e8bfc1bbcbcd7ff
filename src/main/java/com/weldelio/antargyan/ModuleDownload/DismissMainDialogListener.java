/*
 * Click handler that dismisses DownloadAdapter2's confirm dialog, printing rather than propagating
 * any exception, for example when the dialog is null.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class DismissMainDialogListener implements View.OnClickListener {
    final DownloadAdapter2 host;

    DismissMainDialogListener(DownloadAdapter2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        try {
            host.confirmDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
