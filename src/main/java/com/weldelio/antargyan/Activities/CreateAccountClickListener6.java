/*
 * Click handler that shows the terms dialog on the create-account screen only when
 * isNetworkAvailable reports a connection; otherwise the click does nothing, and exceptions are
 * printed, not thrown.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class CreateAccountClickListener6 implements View.OnClickListener {
    final NopCreateAccountActivity activity;

    CreateAccountClickListener6(NopCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.isNetworkAvailable()) {
                activity.showTermsDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
