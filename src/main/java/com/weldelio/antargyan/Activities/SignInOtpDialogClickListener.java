/*
 * Dialog button listener for the OTP sign-in screen. It dismisses the dialog, starts an activity
 * chosen by a decoded intent action and category with CLEAR_TOP, and finishes the sign-in screen.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.IntentActions;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

class SignInOtpDialogClickListener implements DialogInterface.OnClickListener {
    final SignInActivityNopCommerceOTP activity;

    SignInOtpDialogClickListener(SignInActivityNopCommerceOTP otp) {
        this.activity = otp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // startActivity throws ActivityNotFoundException if no activity matches the action and
        // category, and nothing in this method catches it.
        Intent intent = new Intent(IntentActions.decodeAction(""));
        intent.addCategory(RawDataKeys.decodeCategory(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
