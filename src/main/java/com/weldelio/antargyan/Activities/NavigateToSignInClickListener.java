/*
 * Click handler that leaves account creation for the password sign-in screen, closing the OTP
 * dialog if it is showing and the message dialog first, then finishing this activity.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class NavigateToSignInClickListener implements View.OnClickListener {

    final NopCreateAccountActivity accountActivity;

    NavigateToSignInClickListener(NopCreateAccountActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    @Override
    public void onClick(View v) {

        try {

            if (accountActivity.otpDialog.isShowing()) {
                accountActivity.otpDialog.dismiss();
            }

            accountActivity.messageDialog.dismiss();
            Intent loginPage = new Intent(accountActivity.getApplicationContext(), SignInActivityNopCommercePassword.class);
            // CLEAR_TOP reuses a sign-in activity already in the task and removes the activities
            // above it.
            loginPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            accountActivity.startActivity(loginPage);
            accountActivity.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
