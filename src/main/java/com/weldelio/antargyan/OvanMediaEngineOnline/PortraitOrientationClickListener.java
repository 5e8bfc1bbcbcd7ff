/*
 * Click handler that switches the owning player activity to portrait when the current
 * configuration reports landscape; in any other orientation the click does nothing.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

class PortraitOrientationClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity owner;

    PortraitOrientationClickListener(HLSVideoPlayer_OvenMediaRocket_Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            int orientation = owner.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                owner.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception ex) {
            // Failures are only printed, so a click never propagates an exception.
            ex.printStackTrace();
        }
    }
}
