package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

// Positive button of the permission alert: opens the app's settings page
class AlertPositiveListener implements DialogInterface.OnClickListener {
    final SignInActivityNopCommercePassword activity;

    AlertPositiveListener(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openPackageIntent();
    }
}
