/*
 * Click listener that opens the audio activity's speed sheet and then dismisses speedSheet2. If
 * showSpeedSheet throws, speedSheet2 stays open and the trace is printed.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class StopDialogClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    StopDialogClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.showSpeedSheet();
            activity.speedSheet2.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
