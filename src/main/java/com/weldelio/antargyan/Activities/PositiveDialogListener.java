package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;
import android.content.Intent;

// OK button of the sign-up success dialog: goes to the sign-in screen
class PositiveDialogListener implements DialogInterface.OnClickListener {
    final CreateAccountActivity activity;

    PositiveDialogListener(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity.getApplicationContext(), SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
