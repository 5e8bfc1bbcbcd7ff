package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.util.Log;
import android.widget.TextView;

import com.weldelio.antargyan.crypto.StreamHolder;

class ProgressUpdateRunnable implements Runnable {
    final HLSVideoPlayer_OvenMediaRocket_Activity owner;

    ProgressUpdateRunnable(HLSVideoPlayer_OvenMediaRocket_Activity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.currentPosition = owner.player.getCurrentPosition();
            TextView timeText = owner.timeText;
            timeText.setText(owner.formatTime(owner.currentPosition));
            Log.e(StreamHolder.logTag(""), "" + owner.currentPosition);
            owner.seekBar.setProgress((int) owner.currentPosition);
            owner.handler.postDelayed(this, 100);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
