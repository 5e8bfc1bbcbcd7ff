/*
 * Dialog button handler for the OTP sign-in screen: it starts an activity for a decoded intent
 * action and then dismisses the dialog. If that launch throws, for example because nothing handles
 * the action, it tries a second decoded action the same way. A failure on the second try is only
 * printed.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.Models.LabelDecoder;
import com.weldelio.antargyan.TheoryPapers.Utils.UtilStringDecoder;

class OpenSettingsDialogListener implements DialogInterface.OnClickListener {
    final SignInActivityNopCommerceOTP activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            Intent intent = new Intent(LabelDecoder.decode(""));
            this.activity.startActivity(intent);
            try {
                // Dismissing has its own try block, so a dismiss failure is not treated as a
                // failed launch and does not trigger the fallback action.
                dialogInterface.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            try {
                Intent intent2 = new Intent();
                intent2.setAction(UtilStringDecoder.decode(""));
                this.activity.startActivity(intent2);
                try {
                    dialogInterface.dismiss();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
    }

    OpenSettingsDialogListener(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }
}
