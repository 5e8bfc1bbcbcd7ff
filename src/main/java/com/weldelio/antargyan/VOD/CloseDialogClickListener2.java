/*
 * Dismisses the activity's info dialog and then finishes the activity. If dismiss throws, for
 * example because infoDialog is null, finish is skipped and the exception is only printed.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

class CloseDialogClickListener2 implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    CloseDialogClickListener2(LiveVideoPlayerActivity liveVideoPlayerActivity) {
        this.activity = liveVideoPlayerActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.infoDialog.dismiss();
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
