/*
 * Dialog button handler for the OTP sign-in screen whose only action is to dismiss the dialog it
 * belongs to, whichever button was pressed.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class ResendClickListener implements DialogInterface.OnClickListener {
        final SignInActivityNopCommerceOTP otpActivity;

        ResendClickListener(SignInActivityNopCommerceOTP otpActivity) {
            this.otpActivity = otpActivity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

        }
    }
