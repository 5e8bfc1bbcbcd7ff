/*
 * Closes the adapter's activeDialog on click. The field is read when clicked, not when the
 * listener is built, and any exception is printed.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener{
    final DownloadAdapter2 adapter;

    DismissDialogClickListener(DownloadAdapter2 adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        try {
            adapter.activeDialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
