/*
 * Forwards a tap to the owning MainActivityPdf, asking it to start the action named by the string
 * that Statistics.text returns.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.weldelio.antargyan.Models.Statistics;

class CameraClickListener implements View.OnClickListener {
    final MainActivityPdf activity;

    CameraClickListener(MainActivityPdf activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startAction(Statistics.text(""));
    }
}
