/*
 * Sets playback speed to 0.25 and closes the speed bottom sheet. If setPlaybackSpeed throws, the
 * sheet stays open because the exception skips the dismiss.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class SpeedOptionClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local outer;
    @Override
    public void onClick(View view) {
        try {
            outer.setPlaybackSpeed(0.25f);
            outer.speedSheet.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    SpeedOptionClickListener(NewRioActivity_Audio_Local newRioActivity_Audio_Local) {
        this.outer = newRioActivity_Audio_Local;
    }
}
