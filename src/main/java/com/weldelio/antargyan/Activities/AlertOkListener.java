package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

// OK button of the change-password message: closes the message
class AlertOkListener implements DialogInterface.OnClickListener {
    final ChangePasswordActivity activity;

    AlertOkListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
