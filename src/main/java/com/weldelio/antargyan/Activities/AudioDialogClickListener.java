/*
 * Click handler for NewRioActivity_Audio's query dialog that sends a playback report only when the
 * activity says it is online, then dismisses the dialog.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class AudioDialogClickListener implements View.OnClickListener {


    // Store reference to the parent activity
    final NewRioActivity_Audio activity;

    // Constructor
    AudioDialogClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Offline clicks skip the report but still close the dialog.
            if (activity.isOnline()) {
                activity.sendPlaybackReport();
            }

            // Dismiss Dialog
            activity.queryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
