package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

/**
 * Click handler that closes DownloadAdapter2's errorDialog, read at click time, and prints rather
 * than throws any exception from dismiss.
 */
class DismissViewListener implements View.OnClickListener {
    final DownloadAdapter2 adapter;
    @Override
    public void onClick(View v) {
        try {
            adapter.errorDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissViewListener(DownloadAdapter2 adapter2) {
        adapter = adapter2;
    }
}
