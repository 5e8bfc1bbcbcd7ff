/*
 * Starts sign-in on click by running the activity's device security check; no other work happens
 * here.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class SignInClickListener implements View.OnClickListener {

    SignInActivity activity;

    SignInClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkDeviceSecurity();
    }
}
