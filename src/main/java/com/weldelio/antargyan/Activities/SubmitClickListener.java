/*
 * Submit-tap handler for account creation that calls submitRegistration only when the activity
 * reports a network. Any exception from the check or the submit is printed and swallowed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final CreateAccountActivity activity;

    @Override
    public void onClick(View view) {
        try {
            if (this.activity.isNetworkAvailable()) {
                this.activity.submitRegistration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    SubmitClickListener(CreateAccountActivity createAccountActivity) {
        this.activity = createAccountActivity;
    }
}
