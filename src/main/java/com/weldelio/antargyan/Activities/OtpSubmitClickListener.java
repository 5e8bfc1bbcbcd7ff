/*
 * Submit handler for the OTP field during account creation. It stores the typed code in enteredOtp
 * and calls verifyOtp, or shows a prompt when the field is empty.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.R;

class OtpSubmitClickListener implements View.OnClickListener {
    final NopCreateAccountActivity owner;

    OtpSubmitClickListener(NopCreateAccountActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.enteredOtp = owner.otpInputField.getText().toString();
            // Input made only of spaces is not empty, so it passes to verifyOtp.
            if (owner.enteredOtp.isEmpty()) {
                owner.showMessage(owner.resources.getString(R.string.Please_Enter_OTP));
                return;
            }
            owner.verifyOtp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
