package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.view.View;

import com.google.android.exoplayer2.C;

// "Go live" button: jumps to the live edge of the stream
class GoLiveClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    GoLiveClickListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.isNetworkAvailable() && activity.player.getDuration() != 0) {
                activity.player.seekTo(C.TIME_UNSET);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
