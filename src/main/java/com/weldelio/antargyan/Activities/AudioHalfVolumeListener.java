package com.weldelio.antargyan.Activities;

import android.view.View;

class AudioHalfVolumeListener implements View.OnClickListener {
    final NewRioActivity activity;

    AudioHalfVolumeListener(NewRioActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            this.activity.setPlaybackSpeed(0.5F);
            this.activity.speedSelectsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }
}
