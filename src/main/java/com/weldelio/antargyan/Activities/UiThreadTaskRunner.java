package com.weldelio.antargyan.Activities;

import android.view.View;

// Poll tick of the web classroom: hides the progress bar once the help page has loaded
class UiThreadTaskRunner implements Runnable {
    final WebActivityTimerTask task;

    UiThreadTaskRunner(WebActivityTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            if (task.activity.helpWebView != null && task.activity.helpWebView.getProgress() == 100) {
                task.activity.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
