/*
 * View click handler that dismisses the account-creation activity's message dialog. The dialog
 * field must already be set when the tap arrives.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissNopDialogClickListener implements View.OnClickListener {
    final NopCreateAccountActivity activity;

    DismissNopDialogClickListener(NopCreateAccountActivity nopCreateAccountActivity) {
        this.activity = nopCreateAccountActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.messageDialog.dismiss();
    }
}
