/*
 * Sends the user from SignInActivityNopCommercePassword to a system settings screen. It tries one
 * intent action, falls back to a second if the first fails, and then dismisses the activity's auto
 * time dialog.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;

class OpenDateSettingsClickListener implements View.OnClickListener {
    final SignInActivityNopCommercePassword activity;

    OpenDateSettingsClickListener(SignInActivityNopCommercePassword signInPassword) {
        this.activity = signInPassword;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(PrefKeys.decodeString(""));
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                // Fall back to the alternative action
                Intent fallback = new Intent();
                fallback.setAction(ExamPrefKeys.decodeString(""));
                activity.startActivity(fallback);
            } catch (Exception e2) {
                e2.printStackTrace();
                // When both launches fail, the method returns here and the dialog stays open. A
                // successful launch of either intent goes on to dismiss it.
                return;
            }
        }
        try {
            activity.autoTimeDialog.dismiss();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
