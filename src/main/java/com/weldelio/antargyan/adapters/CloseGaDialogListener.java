/*
 * Click handler that closes the dialog held in RecordSyncAdapter's alertDialog field when its view
 * is clicked.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

class CloseGaDialogListener implements View.OnClickListener {
    final RecordSyncAdapter outer;

    CloseGaDialogListener(RecordSyncAdapter outer) {
        this.outer = outer;
    }

    public void onClick(View view) {
        outer.alertDialog.dismiss();
    }
}
