/*
 * Dialog button handler for the OTP sign-in screen that just dismisses the dialog it is attached
 * to, whichever button was pressed.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class SignInOtpDismissListener implements DialogInterface.OnClickListener {
    final SignInActivityNopCommerceOTP activity;

    SignInOtpDismissListener(SignInActivityNopCommerceOTP signInActivityNopCommerceOTP) {
        this.activity = signInActivityNopCommerceOTP;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
