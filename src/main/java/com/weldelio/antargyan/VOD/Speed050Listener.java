/*
 * Sets half-speed playback and closes the speed sheet. If setting the speed throws, dismiss is
 * skipped and the sheet stays open.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

class Speed050Listener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    Speed050Listener(LiveVideoPlayerActivity liveVideoPlayerActivity) {
        this.activity = liveVideoPlayerActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.setPlaybackSpeed(0.5f);
            this.activity.speedSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
