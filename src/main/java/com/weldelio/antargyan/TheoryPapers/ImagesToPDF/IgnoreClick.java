/*
 * Dialog button listener with an empty onClick, so pressing the button triggers nothing beyond
 * what the dialog itself does.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

class IgnoreClick implements DialogInterface.OnClickListener {
    final MainActivityPdf activity;

    IgnoreClick(MainActivityPdf activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
