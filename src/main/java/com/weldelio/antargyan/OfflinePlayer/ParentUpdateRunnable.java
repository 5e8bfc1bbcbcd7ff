package com.weldelio.antargyan.OfflinePlayer;

class ParentUpdateRunnable implements Runnable {
    final AudioDisplayCheckTask owner;

    ParentUpdateRunnable(AudioDisplayCheckTask task) {
        owner = task;
    }

    @Override
    public void run() {
        owner.owner.pausePlayback();
    }
}
