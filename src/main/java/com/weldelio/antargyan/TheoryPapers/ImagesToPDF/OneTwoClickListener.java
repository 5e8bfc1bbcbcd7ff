/*
 * Applies a collage preset: it highlights the tapped option in PdfCreater, then gives the shared
 * CollageBuilder a group size of 2, two columns, two rows, row direction with wrapping, and
 * rebuilds it.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;

class OneTwoClickListener implements View.OnClickListener {
    final PdfCreater creater;

    @Override
    public void onClick(View v) {
        // Highlighting comes first, and the cast requires the tapped view to be a LinearLayout.
        creater.selectLayout(this.creater.selectedLayout, (LinearLayout) v);
        creater.collageController.setGroupSize(2);
        creater.collageController.setColumnCount(2);
        creater.collageController.setRowCount(2);
        creater.collageController.setFlexDirection(FlexDirection.ROW);
        creater.collageController.setFlexWrap(FlexWrap.WRAP);
        // build is called after every setter so the new preset takes effect at once.
        creater.collageController.build();
    }

    OneTwoClickListener(PdfCreater creater) {
        this.creater = creater;
    }
}
