/*
 * Click listener that dismisses the dialog passed in with its DownloadAdapter2. An exception from
 * dismiss is printed and swallowed instead of reaching the caller.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener3 implements View.OnClickListener {
    final DownloadAdapter2 owner;
    final Dialog dialog;

    DialogDismissClickListener3(DownloadAdapter2 owner, Dialog dialog) {
        this.owner = owner;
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
