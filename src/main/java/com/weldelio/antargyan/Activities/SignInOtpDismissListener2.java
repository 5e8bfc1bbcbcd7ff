/*
 * Dialog button handler for SignInActivityNopCommerceOTP that closes the dialog, acting only on
 * the DialogInterface passed to onClick.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

/**
 * Dismisses the dialog.
 */
class SignInOtpDismissListener2 implements DialogInterface.OnClickListener {
    private final SignInActivityNopCommerceOTP activity;

    SignInOtpDismissListener2(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
