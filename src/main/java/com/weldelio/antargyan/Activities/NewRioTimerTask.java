/*
 * TimerTask that, on each timer tick, posts a NewRioUiThreadRunnable to the activity's main
 * thread, because the timer thread must not touch views.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class NewRioTimerTask extends TimerTask {
    final   NewRioActivity activity;

    NewRioTimerTask(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
      public void run() {
          activity.runOnUiThread(new NewRioUiThreadRunnable(this));
      }}
