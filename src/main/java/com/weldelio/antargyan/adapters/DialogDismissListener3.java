/*
 * Dialog button listener that dismisses whichever dialog delivered the click, whatever button
 * index was pressed.
 */
package com.weldelio.antargyan.adapters;

import android.content.DialogInterface;

class DialogDismissListener3 implements DialogInterface.OnClickListener {
    final CancelClickListener2 host;

    DialogDismissListener3(CancelClickListener2 listener) {
        host = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
