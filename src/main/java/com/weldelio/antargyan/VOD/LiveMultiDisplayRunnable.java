/*
 * When run, pauses playback on the activity reached through the DisplayCheckTask2 holder it was
 * given.
 */
package com.weldelio.antargyan.VOD;

class LiveMultiDisplayRunnable implements Runnable {
    final DisplayCheckTask2 holder;

    LiveMultiDisplayRunnable(DisplayCheckTask2 playbackHolder) {
        this.holder = playbackHolder;
    }

    @Override
    public void run() {
        this.holder.activity.pausePlayback();
    }
}
