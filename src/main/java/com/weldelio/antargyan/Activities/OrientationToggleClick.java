/*
 * Click listener that switches the web activity to portrait when the current configuration is
 * landscape; in portrait a click does nothing.
 */
package com.weldelio.antargyan.Activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

class OrientationToggleClick implements View.OnClickListener {
    final WebActivity activity;

    OrientationToggleClick(WebActivity webActivity) {
        activity  = webActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            int orientation = activity.getResources().getConfiguration().orientation;
            if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                // Requesting portrait fixes the orientation, so turning the device later no longer
                // rotates this activity.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
