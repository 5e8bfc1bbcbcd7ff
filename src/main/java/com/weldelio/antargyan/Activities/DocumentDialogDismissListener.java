/*
 * Dialog button handler that closes the dialog whichever button was pressed, ignoring the which
 * argument.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class DocumentDialogDismissListener implements DialogInterface.OnClickListener {

    private final DisplayTextDocuments activity;

    DocumentDialogDismissListener(DisplayTextDocuments activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
