/*
 * Tapping the bound view makes ImageToPDF open its PDF creator screen through openPdfCreator, with
 * no other work here.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

class CollageClickListener implements View.OnClickListener {
    final ImageToPDF activity;

    CollageClickListener(ImageToPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPdfCreator();
    }

}
