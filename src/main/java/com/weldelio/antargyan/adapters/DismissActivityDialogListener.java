/*
 * Dialog button listener that closes its dialog whichever button index it receives.
 */
package com.weldelio.antargyan.adapters;

import android.content.DialogInterface;

class DismissActivityDialogListener implements DialogInterface.OnClickListener {
    final DeletePaperClickListener deleteListener;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismissing is the only action, for every button wired to this listener.
        dialogInterface.dismiss();
    }

    DismissActivityDialogListener(DeletePaperClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
