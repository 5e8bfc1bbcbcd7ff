package com.weldelio.antargyan.VOD;

import android.view.View;

// OK button of the notice dialog (content missing, emulator, limit reached): closes the dialog and the player
class MessageOkListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    MessageOkListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.noticeDialog.dismiss();
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
