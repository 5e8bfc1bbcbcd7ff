/*
 * Speed-menu click handler that sets the NewRioActivity's playback to 1.5 times normal speed and
 * then dismisses the speed selection sheet. Exceptions are only printed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class NewRioSpeed150xClickListener implements View.OnClickListener {
    final NewRioActivity activity;
    NewRioSpeed150xClickListener(NewRioActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        try {
            activity.setPlaybackSpeed(1.5f);
            activity.speedSelectsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
