/*
 * Click handler that calls showSpeedSheet and then dismisses speedSheet2, in that order; any
 * exception is printed, and a failure in the first call skips the dismissal.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class LoadDismissClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    LoadDismissClickListener(NewRioActivity_Audio_Local newRioActivity_Audio_Local) {
        this.activity = newRioActivity_Audio_Local;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.showSpeedSheet();
            this.activity.speedSheet2.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
