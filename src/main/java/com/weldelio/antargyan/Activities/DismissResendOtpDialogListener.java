/*
 * Click handler that dismisses NopCreateAccountActivity's resendOtpDialog; any failure, such as a
 * dialog that is still null, is printed instead of propagating.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissResendOtpDialogListener implements View.OnClickListener {
    final NopCreateAccountActivity activity;

    DismissResendOtpDialogListener(NopCreateAccountActivity nopCreateAccountActivity) {
        this.activity = nopCreateAccountActivity;
    }

    public void onClick(View view) {
        try {
            this.activity.resendOtpDialog.dismiss();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
