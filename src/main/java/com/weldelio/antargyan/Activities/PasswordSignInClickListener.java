package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.StringDecoder;

// Sign-in button of the password login dialog: checks both fields, then logs in
class PasswordSignInClickListener implements View.OnClickListener {
    final MyAccountPageOld activity;

    PasswordSignInClickListener(MyAccountPageOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.loginEmail = activity.emailForPasswordEditText.getText().toString();
            activity.loginPassword = activity.passwordEditText.getText().toString();
            if (activity.loginEmail.isEmpty()) {
                activity.showMessageDialog(StringDecoder.decode(""));
            } else if (activity.loginPassword.isEmpty()) {
                activity.showMessageDialog(StringDecoder.decode(""));
            } else {
                activity.loginWithPassword();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
