/*
 * Sets the audio player's speed to 1.5x and closes speedSheet. An exception in either step is
 * printed and swallowed, and a failed speed change skips the dismiss.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class OneAndHalfSpeedClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    OneAndHalfSpeedClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.setPlaybackSpeed(1.5f);
            activity.speedSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
