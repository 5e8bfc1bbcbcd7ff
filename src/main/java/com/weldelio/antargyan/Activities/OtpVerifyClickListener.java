/*
 * Submit handler for MainActivity's SMS verification code. With a network available, it rejects
 * empty input, or input not exactly 6 characters long, with an info dialog; otherwise it calls
 * submitCode.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.R;

class OtpVerifyClickListener implements View.OnClickListener {

    final MainActivity owner;

    OtpVerifyClickListener(MainActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        if (owner.isNetworkAvailable()) {
            // matches with an empty pattern is true only for empty text, so a single space already
            // passes on to the length check.
            if (owner.inputField.getText().toString().matches("")) {
                owner.showInfoDialog(owner.resources.getString(R.string.MainActivity_Enter_sms_Verification));
            }
            else if (owner.inputField.getText().toString().length() != 6) {
                owner.showInfoDialog(owner.resources.getString(R.string.MainActivity_Enter_sms_6_digit));
            }

            else {
                owner.submitCode();
            }
        }
    }
}
