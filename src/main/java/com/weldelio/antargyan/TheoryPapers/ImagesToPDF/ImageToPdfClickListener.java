/*
 * Tapping the bound view asks ImageToPDF to create the PDF through createPdf, with nothing else
 * done here.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

class ImageToPdfClickListener implements View.OnClickListener {
    final ImageToPDF activity;

    ImageToPdfClickListener(ImageToPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.createPdf();
    }
}
