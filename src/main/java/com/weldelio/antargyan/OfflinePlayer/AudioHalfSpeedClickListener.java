/*
 * Click handler that sets the owner's playback to half speed and then closes the speed sheet; if
 * setting the speed throws, the sheet stays open and the exception is only printed.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class AudioHalfSpeedClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local owner;

    AudioHalfSpeedClickListener(NewRioActivity_Audio_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.setPlaybackSpeed(0.5f);
            owner.speedSheet.dismiss();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
