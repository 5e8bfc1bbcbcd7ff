package com.weldelio.antargyan.VOD;

class DeferredPlayerAction implements Runnable {
    final PlaybackHolder holder;

    DeferredPlayerAction(PlaybackHolder playbackHolder) {
        this.holder = playbackHolder;
    }

    @Override
    public void run() {
        this.holder.activity.performDeferredAction();
    }
}
