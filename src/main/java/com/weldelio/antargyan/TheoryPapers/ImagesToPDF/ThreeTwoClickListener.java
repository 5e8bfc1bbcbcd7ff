package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

class ThreeTwoClickListener implements View.OnClickListener {
    final PdfCreater creater;

    @Override
    public void onClick(View v) {
        creater.selectLayout(this.creater.selectedLayout, (LinearLayout) v);
        creater.collageController.setGroupSize(6);
        creater.collageController.setColumnCount(2);
        creater.collageController.setRowCount(3);
        creater.collageController.setFlexDirection(2);
        creater.collageController.setFlexWrap(1);
        creater.collageController.build();
    }

    ThreeTwoClickListener(PdfCreater creater) {
        this.creater = creater;
    }
}
