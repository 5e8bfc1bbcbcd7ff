package com.weldelio.antargyan.VOD;

// Shows the current playback position on the time text and the seek bar, every 100 ms while it runs
class AntMediaUpdateRunnable implements Runnable {
    final AntMediaLiveVideoPlayerActivity activity;

    AntMediaUpdateRunnable(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.pausePositionDefault = activity.player.getCurrentPosition();
            activity.startTimeText.setText(activity.formatTime(activity.pausePositionDefault));
            activity.seekBar.setProgress((int) activity.pausePositionDefault);
            activity.uiHandler.postDelayed(this, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
