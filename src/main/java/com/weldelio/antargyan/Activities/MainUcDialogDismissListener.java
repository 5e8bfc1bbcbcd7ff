/*
 * Click listener that dismisses MainActivity's dialog2, printing and ignoring any exception, such
 * as one from an unassigned field.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class MainUcDialogDismissListener implements View.OnClickListener {
    final MainActivity activity;

    MainUcDialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            this.activity.dialog2.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }
}
