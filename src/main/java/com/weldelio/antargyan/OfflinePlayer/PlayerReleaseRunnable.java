package com.weldelio.antargyan.OfflinePlayer;

class PlayerReleaseRunnable implements Runnable {

    final DisplayCheckTimerTask owner;

    PlayerReleaseRunnable(DisplayCheckTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.sendQuery();
    }
}
