/*
 * Click handler bound to one Dialog; clicking dismisses it, and any exception is caught and
 * printed so it does not propagate to the caller.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final Dialog dialog;

    DialogCloseListener(DownloadAdapter downloadAdapter, Dialog dialog) {
        this.adapter = downloadAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
