package com.weldelio.antargyan.VOD;

import android.view.View;

// The speed row of the speed dialog: opens the speed choices and closes the speed dialog
class SpeedLayoutListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    SpeedLayoutListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.showSpeedBottomSheet();
            activity.speedDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
