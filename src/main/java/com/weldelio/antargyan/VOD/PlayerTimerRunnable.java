package com.weldelio.antargyan.VOD;

// One tick of the player's watch timer, on the UI thread: counts a second of the playing session
class PlayerTimerRunnable implements Runnable {
    final PlayerTimerTask task;

    PlayerTimerRunnable(PlayerTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.pendingSessionTime += 1.0;
    }
}
