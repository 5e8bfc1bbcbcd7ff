/*
 * Handles a click on the change-password screen by opening the sign-in screen and then closing the
 * current activity.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class ChangePasswordRedirectClickListener implements View.OnClickListener { final ChangePasswordActivity activity;

    ChangePasswordRedirectClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), SignInActivity.class);
        // CLEAR_TOP removes any activities above an existing sign-in instance in the task instead
        // of stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
