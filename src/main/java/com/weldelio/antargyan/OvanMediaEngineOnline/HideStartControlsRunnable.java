package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.view.View;

/**
 * Posted by scheduleHideControls(): hides the player's start controls once the delay is over.
 */
class HideStartControlsRunnable implements Runnable {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    HideStartControlsRunnable(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.startControlLayout != null) {
            activity.startControlLayout.setVisibility(View.GONE);
        }
    }
}
