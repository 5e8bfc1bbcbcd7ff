package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

class LayoutPresetCClick implements View.OnClickListener {
    final PdfCreater pdfCreater;

    LayoutPresetCClick(PdfCreater pdfCreater){
        this.pdfCreater = pdfCreater;
    }

    @Override
    public void onClick(View v) {
        pdfCreater.selectLayout(pdfCreater.selectedLayout, (LinearLayout) v);
        pdfCreater.collageController.setGroupSize(1);
        pdfCreater.collageController.setColumnCount(1);
        pdfCreater.collageController.setRowCount(1);
        pdfCreater.collageController.setFlexDirection(0);
        pdfCreater.collageController.setFlexWrap(1);
        pdfCreater.collageController.build();
    }
}
