/*
 * Handles a click in NewRioActivity by calling showSpeedSelectSheet and then dismissing
 * speedSheet, printing any exception instead of letting it escape the click.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ActionDialogClickListener implements View.OnClickListener {
    final NewRioActivity activity;

    ActionDialogClickListener(NewRioActivity newRioActivity) {
        this.activity = newRioActivity;
    }

    public void onClick(View view) {
        try {
            this.activity.showSpeedSelectSheet();
            this.activity.speedSheet.dismiss();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
