/*
 * Click handler that closes the dialog held in RecordSyncAdapter's certificateDialog field when
 * its view is clicked.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

class CloseUDialogListener implements View.OnClickListener {
    final RecordSyncAdapter outer;

    CloseUDialogListener(RecordSyncAdapter outer) {
        this.outer = outer;
    }

    public void onClick(View view) {
        outer.certificateDialog.dismiss();
    }
}
