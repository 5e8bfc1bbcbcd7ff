/*
 * Periodic progress updater: reads the player's position into the owner's lastTickTime, shows it
 * formatted, logs it and sets the seek bar, then reposts itself 100 ms later.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.util.Log;

import com.weldelio.antargyan.crypto.StreamHolder;

class ProgressUpdateRunnable implements Runnable {
    final HLSVideoPlayer_OvenMediaRocket_Activity owner;

    ProgressUpdateRunnable(HLSVideoPlayer_OvenMediaRocket_Activity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.lastTickTime = owner.player.getCurrentPosition();
            owner.startTimeText.setText(owner.formatTime(owner.lastTickTime));
            Log.e(StreamHolder.logTag(""), "" + owner.lastTickTime);
            owner.seekBar.setProgress((int) owner.lastTickTime);
            // Reposting only after every update succeeds means an exception ends the loop.
            owner.handler.postDelayed(this, 100);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
