/*
 * Dismisses the activity's wait dialog when it is showing, then finishes the activity, so it
 * closes without leaving the dialog on screen.
 */
package com.weldelio.antargyan.VOD;

class DismissAndFinishTask implements Runnable {
    final AntMediaLiveVideoPlayerActivity activity;

    @Override
    public void run() {
        if (this.activity.waitDialog.isShowing()) {
            this.activity.waitDialog.dismiss();
        }

        this.activity.finish();
    }

    DismissAndFinishTask( AntMediaLiveVideoPlayerActivity playerActivity) {
        this.activity = playerActivity;
    }
}
