/*
 * On a tap, and only once the activity is ready, replaces the session id with a new random
 * uppercase UUID and then restarts the session. Failures are printed, not rethrown.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.view.View;

import java.util.UUID;

class SessionRefreshClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    SessionRefreshClickListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.isReady()){
                activity.deviceUuid = UUID.randomUUID().toString().toUpperCase(); //new session id
                activity.restartSession();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
