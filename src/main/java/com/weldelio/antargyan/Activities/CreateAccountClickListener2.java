/*
 * Sends the user from the password sign-in screen to the account-creation screen when the bound
 * view is clicked, then closes the sign-in screen.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class CreateAccountClickListener2 implements View.OnClickListener{
    final SignInActivityNopCommercePassword activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), NopCreateAccountActivity.class);
        // CLEAR_TOP means that if the account-creation screen is already in the task, the screens
        // above it are removed and it is brought back instead of stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Finishing the sign-in screen keeps Back from returning to it.
        activity.finish();
    }

    CreateAccountClickListener2(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }
}
