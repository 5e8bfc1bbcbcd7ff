package com.weldelio.antargyan.VOD;

import android.app.Dialog;
import android.view.View;

// OK button of the player's message dialog: closes that dialog
class AlertOkListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;
    final Dialog dialog;

    AlertOkListener(LiveVideoPlayerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
