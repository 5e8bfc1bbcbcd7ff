/*
 * Click handler that dismisses the host adapter's loadingDialog, read from the host at click time,
 * and prints any exception instead of throwing it.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class DismissListener implements View.OnClickListener {
    final DownloadAdapter host;
    @Override
    public void onClick(View v) {
        try{
            host.loadingDialog.dismiss();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    DismissListener(DownloadAdapter host2) {
        host = host2;
    }
}
