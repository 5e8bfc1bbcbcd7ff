package com.weldelio.antargyan.VOD;

import android.view.View;

// The normal option of the speed bottom sheet: applies that speed and closes the sheet
class SpeedNormalListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    SpeedNormalListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.applyPlaybackSpeed(1.0f);
            activity.speedSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
