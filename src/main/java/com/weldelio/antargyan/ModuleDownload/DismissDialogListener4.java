/*
 * Click handler that dismisses the dialog passed in with a DownloadAdapter. It catches and prints
 * any exception from dismiss, so a tap never propagates an error.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener4 implements View.OnClickListener {
    final DownloadAdapter adapter;
    final Dialog dialog;

    DismissDialogListener4(DownloadAdapter adapter2, Dialog dialog2) {
        adapter = adapter2;
        dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        try{
            dialog.dismiss();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
