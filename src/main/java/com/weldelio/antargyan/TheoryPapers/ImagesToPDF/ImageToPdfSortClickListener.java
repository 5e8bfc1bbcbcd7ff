package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

class ImageToPdfSortClickListener implements View.OnClickListener {
    final ImageToPDF activity;

    ImageToPdfSortClickListener(ImageToPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPdfCreator();
    }

}
