package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

class LayoutPresetAClick implements View.OnClickListener {
    final PdfCreater pdfCreater;

    LayoutPresetAClick(PdfCreater pdfCreater){
        this.pdfCreater = pdfCreater;
    }

    @Override
    public void onClick(View v) {
        pdfCreater.selectLayout(pdfCreater.selectedLayout, (LinearLayout) v);
        pdfCreater.collageController.setGroupSize(2);
        pdfCreater.collageController.setColumnCount(1);
        pdfCreater.collageController.setRowCount(2);
        pdfCreater.collageController.setFlexDirection(2);
        pdfCreater.collageController.setFlexWrap(1);
        pdfCreater.collageController.build();
    }
}
