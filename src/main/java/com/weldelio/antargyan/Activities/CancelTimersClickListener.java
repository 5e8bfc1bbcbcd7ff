/*
 * On click, stops every timer the NewRioActivity keeps and then closes the activity. Each of the
 * five timers is checked for null, cancelled, purged and cleared in turn, so a repeated click
 * finds nothing left to stop.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class CancelTimersClickListener implements View.OnClickListener {
    final NewRioActivity activity;

    public void onClick(View view) {
        try {
            if (activity.positionTimer != null) {
                // cancel drops the scheduled tasks and purge removes them from the queue; setting
                // the field to null lets later code see the timer is gone.
                activity.positionTimer.cancel();
                activity.positionTimer.purge();
                activity.positionTimer = null;
            }
            if (activity.bufferTimer != null) {
                activity.bufferTimer.cancel();
                activity.bufferTimer.purge();
                activity.bufferTimer = null;
            }
            if (activity.elapsedTimer != null) {
                activity.elapsedTimer.cancel();
                activity.elapsedTimer.purge();
                activity.elapsedTimer = null;
            }
            if (activity.clockTimer != null) {
                activity.clockTimer.cancel();
                activity.clockTimer.purge();
                activity.clockTimer = null;
            }
            if (activity.clockTimer2 != null) {
                activity.clockTimer2.cancel();
                activity.clockTimer2.purge();
                activity.clockTimer2 = null;
            }
            // finish runs only after all timers are stopped; if any step throws, the catch skips
            // it and the activity stays open.
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    CancelTimersClickListener(NewRioActivity activity) {
        this.activity = activity;
    }
}
