package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

// OK button of the changed-password message: closes it and goes back to sign-in, as the screen's back does
class AlertOkListener implements DialogInterface.OnClickListener {
    final ChangePasswordActivity activity;

    AlertOkListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onBackPressed();
    }
}
