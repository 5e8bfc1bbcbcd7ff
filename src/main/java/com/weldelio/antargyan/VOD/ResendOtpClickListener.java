package com.weldelio.antargyan.VOD;

import android.view.View;

// Button of the resend-OTP dialog: closes the dialog
class ResendOtpClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    ResendOtpClickListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.resendOtpDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
