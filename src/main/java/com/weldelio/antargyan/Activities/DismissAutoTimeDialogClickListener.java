/*
 * Click handler that closes the sign-in activity's auto-time dialog.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissAutoTimeDialogClickListener implements View.OnClickListener {

    final SignInActivityNopCommercePassword activity;

    DismissAutoTimeDialogClickListener(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any exception from dismissing, including a null dialog, is printed instead of crashing
        // the click.
        try {
            this.activity.autoTimeDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
