/*
 * Dialog button handler for the account-creation screen: it dismisses the dialog that delivered
 * the click and does nothing else.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class CreateAccountDismissDialogListener implements DialogInterface.OnClickListener {
    final CreateAccountActivity activity;

    CreateAccountDismissDialogListener(CreateAccountActivity createAccountActivity) {
        this.activity = createAccountActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
