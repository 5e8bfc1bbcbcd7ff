package com.weldelio.antargyan.VOD;

import android.view.View;

// "Start" button of the resume dialog: plays the video from the beginning
class StartClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    StartClickListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.resumeDialog.dismiss();
            activity.resumePosition = 0L;
            activity.startAccessPolling(0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
