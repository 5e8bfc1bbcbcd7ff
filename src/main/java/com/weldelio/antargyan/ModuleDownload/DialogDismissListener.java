/*
 * Closes the adapter's examDialog on click, reading the field at click time so whichever dialog it
 * holds then is closed. Errors are only printed.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final DownloadAdapter adapter;

    DialogDismissListener(DownloadAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
         try {
             adapter.examDialog.dismiss();

         }
         catch (Exception e)
         {
             e.printStackTrace();
         }
    }
}
