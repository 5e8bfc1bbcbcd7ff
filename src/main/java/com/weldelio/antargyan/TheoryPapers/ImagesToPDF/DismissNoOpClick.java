/*
 * Dialog button handler whose onClick body is empty, so pressing the button runs no code of the
 * app's own.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

class DismissNoOpClick implements DialogInterface.OnClickListener {
    final MainActivityPdf activity;

    DismissNoOpClick(MainActivityPdf activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
