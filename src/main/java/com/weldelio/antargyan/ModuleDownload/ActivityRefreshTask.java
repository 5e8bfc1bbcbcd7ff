/*
 * Runnable that calls refresh on the given ContentListActivity1 on whichever thread runs it.
 */
package com.weldelio.antargyan.ModuleDownload;

class ActivityRefreshTask implements Runnable {
    @Override
    public void run() {
        activity.refresh();
    }

    ActivityRefreshTask(ContentListActivity1 activity) {
        this.activity = activity;
    }

    private final ContentListActivity1 activity;
}
