/*
 * Click handler that calls loginWithOtp on the OTP sign-in activity again, printing rather than
 * propagating any exception it throws.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class OtpRetryClickListener implements View.OnClickListener {
    final SignInActivityNopCommerceOTP otp;

    OtpRetryClickListener(SignInActivityNopCommerceOTP otp) {
        this.otp = otp;
    }

    @Override
    public void onClick(View v) {
        try {
            otp.loginWithOtp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
