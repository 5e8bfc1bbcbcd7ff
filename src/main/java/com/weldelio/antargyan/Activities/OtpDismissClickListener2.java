/*
 * Closes the OTP dialog of the OTP sign-in activity when clicked; any exception from dismiss
 * propagates.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class OtpDismissClickListener2 implements View.OnClickListener {

    SignInActivityNopCommerceOTP otp;

    OtpDismissClickListener2(SignInActivityNopCommerceOTP otp) {
        this.otp = otp;
    }

    @Override
    public void onClick(View v) {
        otp.otpDialog.dismiss();
    }
}
