/*
 * Dialog button handler on the sign-in screen. It opens a screen chosen by a decoded intent action
 * and falls back to a second decoded action if the first start throws. The dialog is dismissed
 * only after one of the two starts succeeds.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.ZoomRio.common.config.ConfigStrings;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.IntentActions;

class SignInDialogListener2 implements DialogInterface.OnClickListener {

    final SignInActivity owner;


    SignInDialogListener2(SignInActivity signInActivity) {

        owner = signInActivity;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // If no activity handles this action, startActivity throws and the fallback below is
            // tried.
            Intent intent = new Intent(IntentActions.decode(""));
            owner.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent();
                intent.setAction(ConfigStrings.decode(""));
                owner.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
                // When both starts fail, the method returns early, so the dialog is left open.
                return;
            }
        }
        try {
            dialogInterface.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
