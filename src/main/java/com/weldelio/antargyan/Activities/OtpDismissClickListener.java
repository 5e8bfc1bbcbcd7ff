/*
 * Click handler that dismisses the permission dialog of SignInActivityNopCommerceOTP and then
 * calls openAppSettings, logging any exception instead of letting the click crash.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class OtpDismissClickListener implements View.OnClickListener {
    final SignInActivityNopCommerceOTP activity;

    OtpDismissClickListener(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            this.activity.permissionDialog.dismiss();
            this.activity.openAppSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
