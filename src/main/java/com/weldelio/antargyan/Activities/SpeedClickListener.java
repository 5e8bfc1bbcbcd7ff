/*
 * Sets the owner's playback speed to a fixed 1.25 on a click and closes the speed sheet, printing
 * any exception.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class SpeedClickListener implements View.OnClickListener {
    final NewRioActivity_Audio owner;

    SpeedClickListener(NewRioActivity_Audio newRioActivity_Audio) {
        this.owner = newRioActivity_Audio;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            this.owner.setPlaybackSpeed(1.25f);
            // Runs after the speed change, so if setPlaybackSpeed throws, the sheet stays open.
            this.owner.speedSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
