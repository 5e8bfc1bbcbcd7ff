/*
 * Click listener that sets NewRioActivity_Audio to 1.0 playback speed and then dismisses
 * speedSheetDialog; if setting the speed throws, the exception is printed and the sheet stays
 * open.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class Speed100xClickListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    Speed100xClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            this.activity.setPlaybackSpeed(1.0F);
            this.activity.speedSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }
}
