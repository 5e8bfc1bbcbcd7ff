/*
 * Click listener that sets the player to 1.25x speed through setPlaybackSpeed and then closes the
 * speed bottom sheet, printing any exception.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

class PlaybackSpeedClickListener2 implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    PlaybackSpeedClickListener2(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.setPlaybackSpeed(1.25f);
            activity.speedSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
