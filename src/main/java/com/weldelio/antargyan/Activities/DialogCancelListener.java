/*
 * Dialog button listener that cancels its dialog whichever button fired it. Cancelling also
 * triggers any cancel listener set on that dialog.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final Upload_TheoryPaper activity;

    DialogCancelListener(Upload_TheoryPaper paper) {
        this.activity = paper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
