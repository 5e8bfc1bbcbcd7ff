/*
 * When the dialog closes, clears MainActivityPdf.bottomSheet so the activity no longer holds a
 * reference to a dismissed sheet.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

class DismissClearListener implements DialogInterface.OnDismissListener {
    final MainActivityPdf activity;

    DismissClearListener(MainActivityPdf activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.bottomSheet = null;
    }
}
