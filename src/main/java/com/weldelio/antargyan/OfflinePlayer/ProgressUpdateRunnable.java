/*
 * Self-rescheduling UI loop for the player activity that reads the player position, shows it as
 * formatted text and on the progress bar, then reposts itself on the activity handler every 100
 * ms.
 */
package com.weldelio.antargyan.OfflinePlayer;

class ProgressUpdateRunnable implements Runnable {
    final NewRioActivity_Local activity;

    public void run() {
        try {
            this.activity.currentPosition = this.activity.player.getCurrentPosition();
            this.activity.positionText.setText(NewRioActivity_Local.formatTime(this.activity, this.activity.currentPosition));
            this.activity.progressBar.setProgress((int)this.activity.currentPosition);
            // Any exception before this line skips the repost, which stops the loop.
            this.activity.handler.postDelayed(this, 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    ProgressUpdateRunnable(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
