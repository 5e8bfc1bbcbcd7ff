/*
 * Click handler for NewRioActivity's validation dialog. It dismisses the dialog, stops the
 * activity's five timers and then finishes the activity.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissAndExitClickListener implements View.OnClickListener {

    final NewRioActivity owner;

    DismissAndExitClickListener(NewRioActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so it is not left attached to the activity that finishes
        // below.
        owner.validationDialog.dismiss();
        //cancel all the timers
        if (owner.positionTimer != null) {
            owner.positionTimer.cancel();
            owner.positionTimer.purge();
            // Each timer is cancelled, purged and nulled; unlike the play-pause path, no progress
            // or statistics are saved before finish.
            owner.positionTimer = null;
        }
        if (owner.bufferTimer != null) {
            owner.bufferTimer.cancel();
            owner.bufferTimer.purge();
            owner.bufferTimer = null;
        }
        if (owner.elapsedTimer != null) {
            owner.elapsedTimer.cancel();
            owner.elapsedTimer.purge();
            owner.elapsedTimer = null;
        }
        if (owner.clockTimer != null) {
            owner.clockTimer.cancel();
            owner.clockTimer.purge();
            owner.clockTimer = null;
        }
        if (owner.clockTimer2 != null) {
            owner.clockTimer2.cancel();
            owner.clockTimer2.purge();
            owner.clockTimer2 = null;
        }
        owner.finish();
    }
}
