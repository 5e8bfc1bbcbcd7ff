/*
 * Switches from the OTP sign-in screen to the password sign-in screen. CLEAR_TOP reuses an
 * existing password activity in the task and removes those above it, and finish keeps back from
 * returning to the OTP screen.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class OpenPasswordLoginListener implements View.OnClickListener {
    final SignInActivityNopCommerceOTP activity;

    OpenPasswordLoginListener(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
