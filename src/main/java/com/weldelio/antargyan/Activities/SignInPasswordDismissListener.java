/*
 * Click handler that closes the password sign-in screen's messageDialog; any exception, such as
 * the dialog not yet being created, is caught and printed rather than crashing.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class SignInPasswordDismissListener implements View.OnClickListener {
    final SignInActivityNopCommercePassword activity;

    SignInPasswordDismissListener(SignInActivityNopCommercePassword signInActivityNopCommercePassword) {
        this.activity = signInActivityNopCommercePassword;
    }

    @Override
    public void onClick(View v) {
        try {
            this.activity.messageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
