/*
 * Retry handler for MainActivity: it dismisses confirmDialog2, sets pendingAccountAction to 2 and
 * then calls fetchInBackground, so the action is already set when the fetch starts.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class RetryDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    RetryDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(View view) {
        try {
            this.activity.confirmDialog2.dismiss();
            this.activity.pendingAccountAction = 2;
            this.activity.fetchInBackground();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
