/*
 * Applies a collage preset: it highlights the tapped option in PdfCreater, then sets the shared
 * CollageBuilder to a group size of 8, five columns, seven rows, column direction without
 * wrapping, and rebuilds it.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;

class EightOneClickListener implements View.OnClickListener {
    final PdfCreater creater;

    @Override
    public void onClick(View v) {
        // selectLayout runs first so the tapped view becomes selectedLayout, and the cast requires
        // the view to be a LinearLayout.
        creater.selectLayout(this.creater.selectedLayout, (LinearLayout) v);
        creater.collageController.setGroupSize(8);
        creater.collageController.setColumnCount(5);
        creater.collageController.setRowCount(7);
        creater.collageController.setFlexDirection(FlexDirection.COLUMN);
        creater.collageController.setFlexWrap(FlexWrap.NOWRAP);
        // build comes last so it sees every setting made above.
        creater.collageController.build();
    }

    EightOneClickListener(PdfCreater creater) {
        this.creater = creater;
    }
}
