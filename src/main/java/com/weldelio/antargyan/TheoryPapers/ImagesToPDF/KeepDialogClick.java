/*
 * Dialog button listener whose onClick is empty, so choosing this button performs no action of the
 * app's own.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

class KeepDialogClick implements DialogInterface.OnClickListener {
    final MainActivityPdf activity;

    KeepDialogClick(MainActivityPdf activity){
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
