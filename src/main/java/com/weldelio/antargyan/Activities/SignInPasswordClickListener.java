/*
 * Click handler that closes the activity's permission dialog and then calls openAppSettings(), in
 * that order. A failure in either step is only printed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class SignInPasswordClickListener implements View.OnClickListener {
    final SignInActivityNopCommercePassword activity;
    SignInPasswordClickListener(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        try {
            activity.permissionDialog.dismiss();
            activity.openAppSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
