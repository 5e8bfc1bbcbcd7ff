/*
 * Hands a tap on the bound view straight to ImageToPDF.captureImage and keeps no state besides the
 * activity reference.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

class CaptureImageClickListener implements View.OnClickListener {
    final ImageToPDF activity;

    CaptureImageClickListener(ImageToPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.captureImage();
    }

}
