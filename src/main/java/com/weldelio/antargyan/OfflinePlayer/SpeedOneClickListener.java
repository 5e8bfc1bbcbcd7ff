/*
 * Click listener that sets the audio activity's playback speed to 1.0 and then dismisses its speed
 * sheet. If setting the speed throws, the sheet stays open and the trace is printed.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class SpeedOneClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    SpeedOneClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.setPlaybackSpeed(1.0F);
            activity.speedSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
