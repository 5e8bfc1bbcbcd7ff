package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

/**
 * Speed row of the offline audio player's speed dialog: opens the sheet with the speed choices.
 */
class SpeedLayoutClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    SpeedLayoutClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.speedSheet2.dismiss();
            activity.showSpeedSheet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
