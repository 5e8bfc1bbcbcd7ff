/*
 * Click handler that closes the serial key dialog held by the owning MyAccountPage activity when
 * its view is tapped.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class AccountDialogDismissListener implements View.OnClickListener {
    final MyAccountPage activity;

    AccountDialogDismissListener(MyAccountPage activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.serialKeyDialog.dismiss();
    }
}
