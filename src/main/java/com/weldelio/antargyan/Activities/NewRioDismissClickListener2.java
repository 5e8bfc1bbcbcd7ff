/*
 * Close-button handler that dismisses NewRioActivity's speed-selection sheet, printing any
 * exception, such as one from a sheet that was never created.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class NewRioDismissClickListener2 implements View.OnClickListener {
    final NewRioActivity rioActivity;

    NewRioDismissClickListener2(NewRioActivity newRioActivity) {
        this.rioActivity = newRioActivity;
    }

    @Override
    public void onClick(View closeButtonView) {
        try {
            this.rioActivity.speedSelectsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
