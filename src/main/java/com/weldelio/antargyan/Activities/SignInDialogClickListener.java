/*
 * Dialog button handler that dismisses the dialog it was called from, whichever button index is
 * passed.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class SignInDialogClickListener implements DialogInterface.OnClickListener {
    final SignInActivity activity;
    SignInDialogClickListener(SignInActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
