/*
 * Layout button handler that sets the collage of PdfCreater to two images stacked in one column
 * and two rows, passes COLUMN as spacing, then applies.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;

class TwoOneClickListener implements View.OnClickListener {
    final PdfCreater pdfCreater;

    TwoOneClickListener(PdfCreater pdfCreater){
        this.pdfCreater = pdfCreater;
    }

    @Override
    public void onClick(View v) {
        pdfCreater.selectLayoutView(pdfCreater.selectedLayout, (LinearLayout) v);
        // A count of 2 equals 1 column times 2 rows, the same count-equals-grid rule that the
        // other layout handlers follow.
        pdfCreater.collageController.setCount(2);
        pdfCreater.collageController.setColumns(1);
        pdfCreater.collageController.setRows(2);
        pdfCreater.collageController.setSpacing(FlexDirection.COLUMN);
        pdfCreater.collageController.setMode(FlexWrap.WRAP);
        pdfCreater.collageController.apply();
    }
}
