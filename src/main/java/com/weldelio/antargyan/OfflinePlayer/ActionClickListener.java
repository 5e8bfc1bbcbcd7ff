/*
 * Click handler that opens the playback speed dialog on the audio activity, logging and swallowing
 * any exception it throws.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    ActionClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            this.activity.showSpeedDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
