/*
 * Closes the adapter's examDialog on click; when the dialog is null or dismiss() throws, the
 * exception is only logged.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final DownloadAdapter host;

    DialogCloseClickListener(DownloadAdapter adapter) {
        this.host = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            host.examDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
