package com.weldelio.antargyan.VOD;

// Hides the video controls layout
class HideViewRunnable2 implements Runnable {
    final AntMediaLiveVideoPlayerActivity activity;

    @Override
    public void run() {
        AntMediaLiveVideoPlayerActivity.videoControlsLayout.setVisibility(8);
    }

    HideViewRunnable2(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }
}
