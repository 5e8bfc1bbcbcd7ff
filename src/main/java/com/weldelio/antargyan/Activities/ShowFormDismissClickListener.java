/*
 * Closes the terms dialog on the account-creation screen, first making the submit button visible
 * again so the form can be sent.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ShowFormDismissClickListener implements View.OnClickListener {
    final NopCreateAccountActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.submitButton.setVisibility(View.VISIBLE);
        this.activity.termsDialog.dismiss();
    }

    ShowFormDismissClickListener(NopCreateAccountActivity nopCreateAccountActivity) {
        this.activity = nopCreateAccountActivity;
    }
}
