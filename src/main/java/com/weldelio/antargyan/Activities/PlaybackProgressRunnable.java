/*
 * Repeating UI update for the video screen. Each run copies the player's current position into the
 * time label and the seek bar, then schedules itself again on the owner's handler.
 */
package com.weldelio.antargyan.Activities;

class PlaybackProgressRunnable implements Runnable {

    final NewRioActivity owner;


    @Override
    public void run() {
        try {
            owner.currentPosition = owner.player.getCurrentPosition();
            owner.currentTimeView.setText(owner.formatTime(owner.currentPosition));
            owner.seekBar.setProgress((int) owner.currentPosition);
            // Reposts every 100 ms. If an earlier line throws, the repost is skipped and the loop
            // stops.
            owner.handler.postDelayed(this, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PlaybackProgressRunnable(NewRioActivity newRioActivity) {
        owner = newRioActivity;
    }
}
