/*
 * Click handler that dismisses MainActivity's confirmDialogB, catching and printing any exception,
 * for example when the dialog field is still null.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class MainActivityDismissClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityDismissClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            this.activity.confirmDialogB.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
