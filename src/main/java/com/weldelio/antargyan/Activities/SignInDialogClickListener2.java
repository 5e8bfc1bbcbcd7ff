/*
 * Dialog button handler that dismisses the dialog, starts an activity whose action and category
 * come from decode calls with FLAG_ACTIVITY_CLEAR_TOP, and finishes the sign-in activity.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.Models.LaunchData;

class SignInDialogClickListener2 implements DialogInterface.OnClickListener {
    final SignInActivity activity;

    SignInDialogClickListener2(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(LaunchData.decode(""));
        intent.addCategory(RootUtil.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
