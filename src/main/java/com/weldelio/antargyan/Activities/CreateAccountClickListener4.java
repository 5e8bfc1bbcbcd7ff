/*
 * Opens the account-creation screen when the bound view is clicked, then finishes the sign-in
 * activity so it leaves the back stack.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class CreateAccountClickListener4 implements View.OnClickListener {
    final SignInActivityNopCommerceOTP activity;


    CreateAccountClickListener4(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), NopCreateAccountActivity.class);
        // Closes activities above an existing instance instead of stacking a duplicate.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
