/*
 * Click listener that copies the OTP typed in the dialog into the screen's otpCode. It calls
 * loginWithPassword when the code is non-empty and shows a blocking prompt when it is empty.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.R;

class OtpVerifyClick implements View.OnClickListener {
    final SignInActivityNopCommerceOTP screen;

    @Override
    public void onClick(View v) {
        try {

            // otpCode is written to the screen before the check, so it holds the entered text even
            // when that text is empty.
            screen.otpCode = screen.dialogEmailInput.getText().toString();
            if (screen.otpCode.isEmpty()) {
                screen.showBlockingDialog(screen.resources.getString(R.string.Please_Enter_OTP));

            } else {
                screen.loginWithPassword();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    OtpVerifyClick(SignInActivityNopCommerceOTP otpScreen) {
        screen = otpScreen;
    }
}
