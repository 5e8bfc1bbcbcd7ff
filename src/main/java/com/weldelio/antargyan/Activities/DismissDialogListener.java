/*
 * Dialog button handler that closes the dialog it was invoked on. The button index is ignored, so
 * any button wired to it dismisses the dialog.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    // Constructor
    DismissDialogListener(SignInActivity activity) {
        mSignInActivity = activity;
    }

    // Dismisses the dialog that was clicked
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final SignInActivity mSignInActivity;
}
