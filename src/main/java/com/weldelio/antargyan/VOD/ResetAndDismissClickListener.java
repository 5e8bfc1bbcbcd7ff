/*
 * Click listener that calls showSpeedBottomSheet and then dismisses speedSheetDialog, printing any
 * exception.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

class ResetAndDismissClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    ResetAndDismissClickListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.showSpeedBottomSheet();
            activity.speedSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
