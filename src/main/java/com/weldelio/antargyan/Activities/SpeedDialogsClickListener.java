package com.weldelio.antargyan.Activities;

import android.view.View;

// Speed row of the settings sheet: opens the speed choices and closes the settings sheet.
class SpeedDialogsClickListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    SpeedDialogsClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.showSpeedSelectSheet();
            activity.speedDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
