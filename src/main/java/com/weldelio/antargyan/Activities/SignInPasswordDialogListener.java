/*
 * Dialog button handler that closes the dialog, starts an activity from an intent whose action and
 * category are decoded at run time, and finishes SignInActivityNopCommercePassword.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.Models.IntentActions;
import com.weldelio.antargyan.Models.IntentCategories;

class SignInPasswordDialogListener implements DialogInterface.OnClickListener {
    final SignInActivityNopCommercePassword activity;

    SignInPasswordDialogListener(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent myhome = new Intent(IntentActions.decrypt(""));
        myhome.addCategory(IntentCategories.decrypt(""));
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above a matching one already in the task
        // instead of stacking a new copy.
        myhome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(myhome);
        this.activity.finish();
    }
}
