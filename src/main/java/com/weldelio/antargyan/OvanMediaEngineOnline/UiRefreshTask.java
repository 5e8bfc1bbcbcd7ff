/*
 * Timer task that, on each run, hands a RandomTextMover to the activity's UI thread, since views
 * may only change there.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

import java.util.TimerTask;

class UiRefreshTask extends TimerTask {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    UiRefreshTask(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RandomTextMover(this));
    }
}
