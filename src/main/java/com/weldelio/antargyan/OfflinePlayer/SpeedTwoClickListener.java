/*
 * Click listener that sets the NewRioActivity_Local player to 2.0 speed and then closes
 * speedDialog. An exception skips the dismiss and is printed.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class SpeedTwoClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    SpeedTwoClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.setPlaybackSpeed(2.0F);
            activity.speedDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
