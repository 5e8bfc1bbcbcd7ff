/*
 * Sets audio playback to 1.25x and closes the speed sheet.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class PlaybackSpeedClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    PlaybackSpeedClickListener(NewRioActivity_Audio_Local audioLocalVar) {
        this.activity = audioLocalVar;
    }

    @Override
    public void onClick(View view) {
        try {
            // The sheet is dismissed after the speed change, so if setPlaybackSpeed throws, the
            // sheet stays open and the error is only printed.
            this.activity.setPlaybackSpeed(1.25f);
            this.activity.speedSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
