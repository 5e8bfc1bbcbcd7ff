package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

class LayoutPresetBClick implements View.OnClickListener {
    final PdfCreater pdfCreater;

    LayoutPresetBClick(PdfCreater pdfCreater){
        this.pdfCreater = pdfCreater;
    }

    @Override
    public void onClick(View v) {
        pdfCreater.selectLayout(pdfCreater.selectedLayout, (LinearLayout) v);
        pdfCreater.collageController.setGroupSize(9);
        pdfCreater.collageController.setColumnCount(3);
        pdfCreater.collageController.setRowCount(3);
        pdfCreater.collageController.setFlexDirection(0);
        pdfCreater.collageController.setFlexWrap(1);
        pdfCreater.collageController.build();
    }
}
