package com.weldelio.antargyan.Activities;

import android.view.View;

// Button of the dialog shown when a phone call paused the player: closes the dialog.
class ResendOtpClickListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    ResendOtpClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.resendOtpDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
