/*
 * Link on the account-creation screen that opens the password sign-in screen with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes the current activity, so Back does not return to it.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class NopCreateAccountSignInClickListener implements View.OnClickListener {
    final NopCreateAccountActivity activity;

    NopCreateAccountSignInClickListener(NopCreateAccountActivity nopCreateAccountActivity) {
        this.activity = nopCreateAccountActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
