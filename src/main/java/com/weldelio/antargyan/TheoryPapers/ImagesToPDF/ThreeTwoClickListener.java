/*
 * Applies a collage preset: it highlights the tapped option in PdfCreater, then gives the shared
 * CollageBuilder a group size of 6, two columns, three rows, column direction with wrapping, and
 * rebuilds it.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;

class ThreeTwoClickListener implements View.OnClickListener {
    final PdfCreater creater;

    @Override
    public void onClick(View v) {
        // Highlighting comes first, and the cast requires the tapped view to be a LinearLayout.
        creater.selectLayout(this.creater.selectedLayout, (LinearLayout) v);
        creater.collageController.setGroupSize(6);
        creater.collageController.setColumnCount(2);
        creater.collageController.setRowCount(3);
        creater.collageController.setFlexDirection(FlexDirection.COLUMN);
        creater.collageController.setFlexWrap(FlexWrap.WRAP);
        // build is called after all five setters so it uses the complete preset.
        creater.collageController.build();
    }

    ThreeTwoClickListener(PdfCreater creater) {
        this.creater = creater;
    }
}
