package com.weldelio.antargyan.Activities;

import android.view.View;

// Opens the account creation screen from the sign-in page
class OpenCreateAccountClickListener implements View.OnClickListener {
    final SignInActivity activity;

    OpenCreateAccountClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.openCreateAccount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
