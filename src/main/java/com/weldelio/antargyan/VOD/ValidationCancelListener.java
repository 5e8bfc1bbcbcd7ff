package com.weldelio.antargyan.VOD;

import android.view.View;

// Cancel button of the validation dialog: closes the dialog and the player
class ValidationCancelListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    ValidationCancelListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.validationDialog.dismiss();
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
