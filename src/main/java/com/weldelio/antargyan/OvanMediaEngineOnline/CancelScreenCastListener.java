package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.view.View;

// Button of the screen-cast dialog: the stream may not be watched while casting, so the player closes
class CancelScreenCastListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    CancelScreenCastListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.releasePlayer();
            activity.resetPlaybackState();
            activity.screenCastDialog.dismiss();
            activity.returnToMainActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
