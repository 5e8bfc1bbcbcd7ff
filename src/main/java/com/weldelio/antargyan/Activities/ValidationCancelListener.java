package com.weldelio.antargyan.Activities;

import android.view.View;

// Cancel button of the validation dialog: stops the timers and closes the player.
class ValidationCancelListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    ValidationCancelListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.validationDialog.dismiss();
        if (activity.updateTimer != null) {
            activity.updateTimer.cancel();
            activity.updateTimer.purge();
            activity.updateTimer = null;
        }
        if (activity.positionTimer != null) {
            activity.positionTimer.cancel();
            activity.positionTimer.purge();
            activity.positionTimer = null;
        }
        if (activity.saveTimer != null) {
            activity.saveTimer.cancel();
            activity.saveTimer.purge();
            activity.saveTimer = null;
        }
        if (activity.clockTimer != null) {
            activity.clockTimer.cancel();
            activity.clockTimer.purge();
            activity.clockTimer = null;
        }
        if (activity.bufferTimer != null) {
            activity.bufferTimer.cancel();
            activity.bufferTimer.purge();
            activity.bufferTimer = null;
        }
        activity.finish();
    }
}
