/*
 * Click handler that shows the speed sheet on the audio activity and then dismisses speedSheet2;
 * an exception while showing skips the dismissal and is logged.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class DismissAfterActionClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    public void onClick(View view) {
        try {
            this.activity.showSpeedSheet();
            this.activity.speedSheet2.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    DismissAfterActionClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
