package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

/**
 * Stop button of the offline audio player: stores the records, stops the timers and goes home.
 */
class StopClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    StopClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.saveRecord2();
            activity.saveRecord();
            if (activity.countdownTimer != null) {
                activity.countdownTimer.cancel();
                activity.countdownTimer.purge();
                activity.countdownTimer = null;
            }
            if (activity.clockTimer != null) {
                activity.clockTimer.cancel();
                activity.clockTimer.purge();
                activity.clockTimer = null;
            }
            if (activity.progressTimer != null) {
                activity.progressTimer.cancel();
                activity.progressTimer.purge();
                activity.progressTimer = null;
            }
            if (activity.refreshTimer != null) {
                activity.refreshTimer.cancel();
                activity.refreshTimer.purge();
                activity.refreshTimer = null;
            }
            if (activity.expiryTimer != null) {
                activity.expiryTimer.cancel();
                activity.expiryTimer.purge();
                activity.expiryTimer = null;
            }
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
