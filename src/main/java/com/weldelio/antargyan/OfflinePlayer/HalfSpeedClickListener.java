/*
 * Sets the local video player to half speed, then closes the speed dialog; because the speed is
 * set first, it stays in effect even if the dismiss fails.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class HalfSpeedClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    HalfSpeedClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.setPlaybackSpeed(0.5f);
            activity.speedDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
