/*
 * Does nothing on click, so a view using this listener takes taps without any effect.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final DownloadAdapter2 adapter;

    NoOpClickListener(DownloadAdapter2 adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
    }
}
