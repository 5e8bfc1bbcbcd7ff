/*
 * Click handler that sets the player activity's playback speed to 0.25 and then closes the speed
 * dialog; a failure skips the dismissal.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class SpeedQuarterClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    public void onClick(View view) {
        try {
            this.activity.setPlaybackSpeed(0.25F);
            this.activity.speedDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    SpeedQuarterClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
