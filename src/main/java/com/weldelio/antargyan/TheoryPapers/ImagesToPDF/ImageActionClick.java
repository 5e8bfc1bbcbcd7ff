package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

class ImageActionClick implements View.OnClickListener {
    final ImageToPDF imageToPdf;

    ImageActionClick(ImageToPDF imageToPdf){
        this.imageToPdf = imageToPdf;
    }

    @Override
    public void onClick(View v) {
        imageToPdf.pickImages();
    }
}
