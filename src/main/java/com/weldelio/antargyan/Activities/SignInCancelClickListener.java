/*
 * Click handler on the sign-in screen that starts an activity for a decoded intent action, then
 * closes the developer-option dialog.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.AppStrings;

class SignInCancelClickListener implements android.view.View.OnClickListener {

    final SignInActivityNopCommercePassword owner;
    @Override
    public void onClick(View view) {
        // If startActivity throws, for example when no activity handles the action, dismiss is
        // skipped and the dialog stays open.
        try {
            Intent intent = new Intent();
            intent.setAction(AppStrings.decode(""));
            owner.startActivity(intent);
            owner.developerOptionDialog.dismiss();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    SignInCancelClickListener(SignInActivityNopCommercePassword signInActivityNopCommercePassword) {
        owner = signInActivityNopCommercePassword;
    }
}
