/*
 * Click handler for NopCreateAccountActivity that asks the activity to resend the OTP, logging any
 * exception instead of letting it escape the click.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class CreateAccountClickListener implements View.OnClickListener {

    final NopCreateAccountActivity owner;

    CreateAccountClickListener(NopCreateAccountActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.resendOtp();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
