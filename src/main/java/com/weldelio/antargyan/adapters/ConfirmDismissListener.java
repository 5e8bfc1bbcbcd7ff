/*
 * On click, if the adapter reports a connection, it calls loadRemoteText and then closes
 * messageDialog; offline, the dialog stays open, and exceptions are only printed.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

class ConfirmDismissListener implements View.OnClickListener {
    final RecordSyncAdapter outer;

    ConfirmDismissListener(RecordSyncAdapter outer) {
        this.outer = outer;
    }

    public void onClick(View view) {
        try {
            if (outer.isConnected()) {
                outer.loadRemoteText();
                outer.messageDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
