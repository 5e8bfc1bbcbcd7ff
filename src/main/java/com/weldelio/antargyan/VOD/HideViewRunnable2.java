/*
 * Runnable that sets the static videoControlsLayout of AntMediaLiveVideoPlayerActivity to GONE;
 * with no try/catch, errors reach the caller.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

// Hides the video controls layout
class HideViewRunnable2 implements Runnable {
    final AntMediaLiveVideoPlayerActivity activity;

    @Override
    public void run() {
        AntMediaLiveVideoPlayerActivity.videoControlsLayout.setVisibility(View.GONE);
    }

    HideViewRunnable2(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }
}
