/*
 * Click handler for a speed option that sets the local video playback rate to 1.5 and then closes
 * speedDialog.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class RioSpeedClickListener implements View.OnClickListener {
    final NewRioActivity_Local owner;

    @Override
    public void onClick(View view) {
        try {
            owner.setSpeed(1.5F);
            owner.speedDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    RioSpeedClickListener(NewRioActivity_Local owner1) {
        owner = owner1;
    }
}
