/*
 * Ends the audio session when clicked. It cancels each of the activity's five timers that is set,
 * purges it and clears its field. It then goes back to MainActivity with CLEAR_TOP and finishes
 * the current activity. Any exception is only printed, so a failure before finish() leaves the
 * activity open.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class AudioStopClickListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;
    AudioStopClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // cancel() stops the timer's future runs, and purge() drops cancelled tasks from its
            // queue. Setting the field to null lets code that checks the field treat the timer as
            // gone.
            if(activity.updateTimer != null) {
                activity.updateTimer.cancel();
                activity.updateTimer.purge();
                activity.updateTimer = null;

            }
            if(activity.positionTimer != null) {
                activity.positionTimer.cancel();
                activity.positionTimer.purge();
                activity.positionTimer = null;

            }
            if(activity.saveTimer != null) {
                activity.saveTimer.cancel();
                activity.saveTimer.purge();
                activity.saveTimer = null;

            }

            if(activity.clockTimer != null) {
                activity.clockTimer.cancel();
                activity.clockTimer.purge();
                activity.clockTimer = null;
            }

            if(activity.bufferTimer != null) {
                activity.bufferTimer.cancel();
                activity.bufferTimer.purge();
                activity.bufferTimer = null;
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
