/*
 * Click handler that closes the dialog given at construction. It keeps a DownloadAdapter2
 * reference, and it prints rather than rethrows any dismissal exception.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final DownloadAdapter2 host;
    final Dialog dialog;

    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    CloseDialogListener(DownloadAdapter2 host2, Dialog dialog2) {
        host = host2;
        dialog = dialog2;
    }
}
