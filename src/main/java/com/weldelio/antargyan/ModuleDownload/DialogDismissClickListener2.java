/*
 * Dismisses the dialog passed in at construction when clicked; any exception from dismiss() is
 * logged and not rethrown.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener2 implements View.OnClickListener {
    final Dialog dialog;
    final DownloadAdapter2 host;

    DialogDismissClickListener2(DownloadAdapter2 adapter, Dialog dialog) {
        this.host = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
