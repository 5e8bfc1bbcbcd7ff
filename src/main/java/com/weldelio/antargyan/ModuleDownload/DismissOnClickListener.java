package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

/**
 * Dismisses the adapter's loadingDialog3 on click. There is no try here, so an exception from
 * dismiss reaches the caller.
 */
class DismissOnClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    @Override
    public void onClick(View v) {
        adapter.loadingDialog3.dismiss();
    }

    DismissOnClickListener(DownloadAdapter adapter2) {
        adapter = adapter2;
    }
}
