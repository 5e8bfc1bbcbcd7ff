package com.weldelio.antargyan.VOD;

class HolderTaskRunnable implements Runnable {
  final PlaybackHolder holder;

  HolderTaskRunnable(PlaybackHolder holder) {
    this.holder = holder;
  }

  public void run() {
    holder.owner.handleHolderTask();
  }
}
