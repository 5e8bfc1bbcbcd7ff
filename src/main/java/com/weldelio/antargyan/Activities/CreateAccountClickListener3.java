/*
 * Click handler that forwards any tap on its view to the account creation screen's
 * validate-and-submit step, ignoring the clicked view.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class CreateAccountClickListener3 implements View.OnClickListener {
    final CreateAccountActivity activity;

    CreateAccountClickListener3(CreateAccountActivity accountActivity) {
        activity = accountActivity;
    }

    @Override
    public void onClick(View unusedView) {
        activity.validateAndSubmit();
    }
}
