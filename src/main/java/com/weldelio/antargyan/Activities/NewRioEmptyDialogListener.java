/*
 * Holds a NewRioActivity but runs no code on click, so the button press does only what the dialog
 * itself does.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing.
 */
class NewRioEmptyDialogListener implements DialogInterface.OnClickListener {
    NewRioEmptyDialogListener(NewRioActivity activity) {
        this.activity = activity;
    }

    private final NewRioActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
