/*
 * Runnable that adds to the player's pendingWatchDelta on each run: the current playbackSpeed when
 * planMode is 2, otherwise a fixed 1.
 */
package com.weldelio.antargyan.VOD;

// Advances the pending balance by the playback speed or by one
class CounterIncrementRunnable implements Runnable {
    final UiUpdateTimerTask task;

    @Override
    public void run() {
        // Example: with planMode 2 and playbackSpeed 1.5, a delta of 3.0 becomes 4.5; in any other
        // mode it becomes 4.0.
        if (task.player.planMode == 2) {
            double sum = task.player.pendingWatchDelta + task.player.playbackSpeed;
            task.player.pendingWatchDelta = sum;
        } else {
            double sum1 = task.player.pendingWatchDelta + 1;
            task.player.pendingWatchDelta = sum1;
        }
    }

    CounterIncrementRunnable(UiUpdateTimerTask task) {
        this.task = task;
    }
}
