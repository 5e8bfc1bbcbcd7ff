/*
 * Runnable that hides both the static controls layout and this activity's controls container by
 * setting them to GONE, freeing their layout space.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

class HideControlsTask implements Runnable {

    final LiveVideoPlayerActivity activity;

    @Override
    public void run() {
        LiveVideoPlayerActivity.controlsLayout.setVisibility(View.GONE);
        activity.controlsContainer.setVisibility(View.GONE);
    }

    HideControlsTask(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }
}
