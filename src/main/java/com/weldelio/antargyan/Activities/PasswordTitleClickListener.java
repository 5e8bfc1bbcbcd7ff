package com.weldelio.antargyan.Activities;

import android.view.View;

// "Login with OTP" link of the password login dialog: switches to the OTP dialog
class PasswordTitleClickListener implements View.OnClickListener {
    final MyAccountPageOld activity;

    PasswordTitleClickListener(MyAccountPageOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.passwordLoginDialog.dismiss();
            activity.showOtpLoginDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
