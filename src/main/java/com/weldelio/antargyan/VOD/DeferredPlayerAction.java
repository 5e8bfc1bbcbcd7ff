package com.weldelio.antargyan.VOD;

class DeferredPlayerAction implements Runnable {
    final DisplayCheckTask2 holder;

    DeferredPlayerAction(DisplayCheckTask2 playbackHolder) {
        this.holder = playbackHolder;
    }

    @Override
    public void run() {
        this.holder.activity.pausePlayback();
    }
}
