/*
 * Each run logs the activity's accumulatedSeconds and shows it in the timerText view, then
 * advances it for the next tick.
 */
package com.weldelio.antargyan.Activities;

import android.util.Log;
import android.widget.TextView;

import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.Models.TaskRecord;
import com.weldelio.antargyan.R;

class TimerTickRunnable implements Runnable{
    final PlaybackTimerTask owner;
    TimerTickRunnable(PlaybackTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.e(TaskRecord.decodeString(""), "" +owner.activity.accumulatedSeconds);
        TextView timerText = owner.activity.findViewById(R.id.timerText);
        timerText.setText(Metrics.decodeText("")+owner.activity.accumulatedSeconds);

        // For mediaType 2 the count grows by playbackSpeed, so at speed 2 each tick adds 2. Any
        // other type adds exactly 1. The text shown is the value from before this tick's
        // increment.
        if (owner.activity.mediaType == 2) {
            owner.activity.accumulatedSeconds += owner.activity.playbackSpeed;
        } else {
            owner.activity.accumulatedSeconds += 1;
        }
    }
}
