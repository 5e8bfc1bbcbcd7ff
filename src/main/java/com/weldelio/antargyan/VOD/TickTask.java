package com.weldelio.antargyan.VOD;

// Shows the current playback position on the time text and the seek bar, every 100 ms while it runs
class TickTask implements Runnable {
    final LiveVideoPlayerActivity activity;

    TickTask(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.lastSeekPosition = activity.player.getCurrentPosition();
            activity.startTimeView.setText(activity.formatTime(activity.lastSeekPosition));
            activity.seekBar.setProgress((int) activity.lastSeekPosition);
            activity.progressHandler.postDelayed(this, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
