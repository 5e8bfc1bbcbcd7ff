/*
 * Click listener that dismisses the dialog it was built with. Any exception thrown by dismiss is
 * printed and swallowed, so the click cannot crash the screen.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DialogCloseClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DialogCloseClickListener2(DownloadAdapter owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    private final DownloadAdapter owner;
    private final Dialog dialog;
}
