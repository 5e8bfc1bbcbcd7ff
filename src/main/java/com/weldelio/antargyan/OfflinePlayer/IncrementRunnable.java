/*
 * Runnable that adds one to pendingSeconds on the activity held by its HtmlPostToUiTask.
 */
package com.weldelio.antargyan.OfflinePlayer;

class IncrementRunnable implements Runnable {
    final HtmlPostToUiTask task;
    IncrementRunnable(HtmlPostToUiTask t){task=t;}
    @Override public void run() {
        task.activity.pendingSeconds++;
    }
}
