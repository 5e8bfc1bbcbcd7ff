/*
 * Reads the OTP typed into NopCreateAccountActivity and stores it in enteredOtp before deciding.
 * It then either asks for input or calls verifyOtp, and any exception is printed and swallowed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.R;

class OtpEntryClickListener implements View.OnClickListener {
    final NopCreateAccountActivity activity;

    OtpEntryClickListener(NopCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.enteredOtp = activity.otpInputField.getText().toString();
            // Only an empty string is rejected, so whitespace-only input such as a single space
            // goes on to verifyOtp.
            if (activity.enteredOtp.isEmpty()) {
                activity.showMessage(activity.resources.getString(R.string.Please_Enter_OTP));
            } else {
                activity.verifyOtp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
