/*
 * Dialog button listener that first closes the dialog and then calls openAppSettings on the OTP
 * sign-in screen.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class OtpResendDialogListener implements DialogInterface.OnClickListener {
    final SignInActivityNopCommerceOTP screen;

    OtpResendDialogListener(SignInActivityNopCommerceOTP otpScreen) {
        screen = otpScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        screen.openAppSettings();
    }
}
