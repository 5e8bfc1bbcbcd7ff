/*
 * Click handler that closes MainActivity's confirmDialogB and then opens the app settings; the
 * second step is skipped if the dismiss throws.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class MainDialogDismissListener implements View.OnClickListener {
    final MainActivity activity;

    MainDialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            this.activity.confirmDialogB.dismiss();
            this.activity.openAppSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
