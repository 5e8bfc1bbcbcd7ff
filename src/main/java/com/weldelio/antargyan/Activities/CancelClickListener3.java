/*
 * Click handler that closes the developer-option dialog owned by the password sign-in screen; any
 * exception from dismissing, such as a null dialog field, is caught and only printed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class CancelClickListener3 implements View.OnClickListener {
        final SignInActivityNopCommercePassword signInActivity;

        CancelClickListener3(SignInActivityNopCommercePassword signInActivity) {
            this.signInActivity = signInActivity;
        }

        @Override
        public void onClick(View v) {
            try {
                signInActivity.developerOptionDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
