package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

// Full-screen button: switches between landscape (full screen) and portrait (video with chat)
class FullScreenClickListener2 implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    FullScreenClickListener2(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
