/*
 * Button handler that forwards each click to ImageToPDF.pickImages, so the picking logic stays in
 * ImageToPDF.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

class PickImagesClick implements View.OnClickListener {
    final ImageToPDF imageToPdf;

    PickImagesClick(ImageToPDF imageToPdf){
        this.imageToPdf = imageToPdf;
    }

    @Override
    public void onClick(View v) {
        imageToPdf.pickImages();
    }
}
