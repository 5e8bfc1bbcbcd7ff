/*
 * Click handler that asks the account creation activity to retry its OTP request. Any Exception is
 * printed, so it does not propagate out of the click.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class CreateAccountClickListener7 implements View.OnClickListener {
    final NopCreateAccountActivity activity;

    @Override
    public void onClick(View v)
    {
        try {
            activity.retryOtpRequest();

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    CreateAccountClickListener7(NopCreateAccountActivity activity) {
        this.activity = activity;
    }
}
