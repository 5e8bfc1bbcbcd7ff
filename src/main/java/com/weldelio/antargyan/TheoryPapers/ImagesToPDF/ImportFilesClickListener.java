/*
 * Forwards a tap to MainActivityPdf.startAction with the string from RequestConfig.text, the same
 * way CameraClickListener passes its own string.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.weldelio.antargyan.Models.RequestConfig;

class ImportFilesClickListener implements View.OnClickListener {
    final MainActivityPdf activity;

    ImportFilesClickListener(MainActivityPdf activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startAction(RequestConfig.text(""));
    }
}
