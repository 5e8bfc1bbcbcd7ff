package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

class ImageToPdfActionClickListener implements View.OnClickListener {
    final ImageToPDF activity;

    ImageToPdfActionClickListener(ImageToPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.captureImage();
    }

}
