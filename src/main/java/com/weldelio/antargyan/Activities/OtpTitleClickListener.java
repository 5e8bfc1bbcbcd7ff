package com.weldelio.antargyan.Activities;

import android.view.View;

// "Login with password" link of the OTP login dialog: switches to the password dialog
class OtpTitleClickListener implements View.OnClickListener {
    final MyAccountPageOld activity;

    OtpTitleClickListener(MyAccountPageOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.otpLoginDialog.dismiss();
            activity.showPasswordLoginDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
