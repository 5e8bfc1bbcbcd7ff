package com.weldelio.antargyan.VOD;

import android.view.View;

// The 0.25x option of the speed bottom sheet: applies that speed and closes the sheet
class Speed025Listener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    Speed025Listener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.applyPlaybackSpeed(0.25f);
            activity.speedSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
