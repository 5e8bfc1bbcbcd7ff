/*
 * Closes the adapter's confirmDialog when clicked, reading the field at that moment. Exceptions
 * are caught and printed, so the click never throws.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class DismissFileDialogListener implements View.OnClickListener {
    final DownloadAdapter2 adapter;
    DismissFileDialogListener(DownloadAdapter2 adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        try {
            adapter.confirmDialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
