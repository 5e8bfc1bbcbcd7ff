/*
 * Runnable that logs the activity's timerSeconds and shows it in timerText after a decoded prefix,
 * then advances the counter. The displayed value is the one before this run's increment.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.util.Log;
import android.widget.TextView;

import com.weldelio.antargyan.R;

class TimerUpdateRunnable implements Runnable {
        final UiUpdateTimerTask task;

        TimerUpdateRunnable(UiUpdateTimerTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            Log.e(com.weldelio.antargyan.Models.ProgressRecord.decode(""), "" + task.activity.timerSeconds);
            ((TextView) task.activity.findViewById(R.id.timerText)).setText(new StringBuilder().insert(0, com.weldelio.antargyan.Models.Record.decode("")).append(task.activity.timerSeconds).toString());
            // In timerMode 2, each run adds timerStep, so 5.0 with a step of 0.5 becomes 5.5; any
            // other mode adds 1.0.
            if (task.activity.timerMode == 2) {
                task.activity.timerSeconds = task.activity.timerSeconds + task.activity.timerStep;
            } else {
                task.activity.timerSeconds += 1.0;
            }
        }
    }
