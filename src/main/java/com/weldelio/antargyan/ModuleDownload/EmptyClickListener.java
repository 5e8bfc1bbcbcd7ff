/*
 * Click listener that keeps a DownloadAdapter reference but does nothing when a view is clicked.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final DownloadAdapter holder;

    EmptyClickListener(DownloadAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
    }
}
