package com.weldelio.antargyan.OfflinePlayer;

class PdfUnrecognizedDisplayRunnable implements Runnable {

    final DisplayCheckTimerTask owner;

    PdfUnrecognizedDisplayRunnable(DisplayCheckTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.showScreenCastDialog();
    }
}
