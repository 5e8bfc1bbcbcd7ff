/*
 * Click listener that sets NewRioActivity's playback speed to 0.5 and then dismisses its speed
 * sheet; if setting the speed throws, the sheet stays open.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class NewRioSpeed50xClickListener implements View.OnClickListener {
    final NewRioActivity activity;

    NewRioSpeed50xClickListener(NewRioActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            this.activity.setPlaybackSpeed(0.5F);
            this.activity.speedSelectsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }
}
