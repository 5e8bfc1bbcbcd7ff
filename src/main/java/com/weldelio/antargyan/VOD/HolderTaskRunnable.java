package com.weldelio.antargyan.VOD;

class HolderTaskRunnable implements Runnable {
  final DisplayCheckTask2 holder;

  HolderTaskRunnable(DisplayCheckTask2 holder) {
    this.holder = holder;
  }

  public void run() {
    holder.activity.pausePlayback();
  }
}
