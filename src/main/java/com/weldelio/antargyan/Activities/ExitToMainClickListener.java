/*
 * Click handler in NewRioActivity_Audio that stops all five of the activity's timers and then
 * returns to MainActivity, finishing the audio screen. Unlike the ask-query path, it neither
 * pauses the player nor saves progress first. If any step throws, the exception is logged and the
 * activity is not finished.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class ExitToMainClickListener implements View.OnClickListener {

    final NewRioActivity_Audio owner;

    ExitToMainClickListener(NewRioActivity_Audio activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // cancel all timers
            if (owner.updateTimer != null) {
                owner.updateTimer.cancel();
                owner.updateTimer.purge();
                owner.updateTimer = null;
            }
            if (owner.positionTimer != null) {
                owner.positionTimer.cancel();
                owner.positionTimer.purge();
                owner.positionTimer = null;
            }
            if (owner.saveTimer != null) {
                owner.saveTimer.cancel();
                owner.saveTimer.purge();
                owner.saveTimer = null;
            }
            if (owner.clockTimer != null) {
                owner.clockTimer.cancel();
                owner.clockTimer.purge();
                owner.clockTimer = null;
            }
            if (owner.bufferTimer != null) {
                owner.bufferTimer.cancel();
                owner.bufferTimer.purge();
                owner.bufferTimer = null;
            }

            // take control to main activity
            Intent intent = new Intent(owner.getApplicationContext(), MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and removes the
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(intent);
            // finish is still needed, because if MainActivity was not already in the back stack a
            // new one is placed on top and this screen would otherwise remain below it.
            owner.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
