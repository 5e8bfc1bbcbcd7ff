/*
 * Click handler for the audio screen that opens the speed selection sheet and then closes the
 * speed dialog; any exception is caught and printed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class AudioDismissListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    AudioDismissListener(NewRioActivity_Audio audioActivity) {
        activity = audioActivity;
    }

    @Override
    public void onClick(View unusedView) {
        try {
            activity.showSpeedSelectSheet();
            activity.speedDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
