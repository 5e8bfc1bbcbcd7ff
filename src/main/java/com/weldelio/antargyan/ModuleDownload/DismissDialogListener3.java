/*
 * Click handler that dismisses the confirm dialog held by DownloadAdapter; an exception, such as
 * from a null dialog, is only printed.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class DismissDialogListener3 implements View.OnClickListener {
    final DownloadAdapter holder;

    DismissDialogListener3(DownloadAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            holder.confirmDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
