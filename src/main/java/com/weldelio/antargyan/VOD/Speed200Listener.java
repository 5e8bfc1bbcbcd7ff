package com.weldelio.antargyan.VOD;

import android.view.View;

// The 2x option of the speed bottom sheet: applies that speed and closes the sheet
class Speed200Listener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    Speed200Listener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.applyPlaybackSpeed(2.0f);
            activity.speedSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
