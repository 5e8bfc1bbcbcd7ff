/*
 * Dialog button listener with an empty onClick, so pressing this button leaves all app state
 * unchanged.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

class SkipDialogClick implements DialogInterface.OnClickListener {
    final MainActivityPdf activity;

    SkipDialogClick(MainActivityPdf activity){
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
