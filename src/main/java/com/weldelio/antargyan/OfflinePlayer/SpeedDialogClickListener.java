/*
 * Click handler for the audio player's speed sheet that sets the playback speed to 2.0 and then
 * dismisses the sheet. If setting the speed throws, the sheet stays open.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class SpeedDialogClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local outer;

    SpeedDialogClickListener(NewRioActivity_Audio_Local outer) {
        this.outer = outer;
    }

    public void onClick(View view) {
        try {
            this.outer.setPlaybackSpeed(2.0f);
            this.outer.speedSheet.dismiss();
            return;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }
}
