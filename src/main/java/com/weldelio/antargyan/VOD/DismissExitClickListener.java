/*
 * Click listener that dismisses the AntMedia player's validation dialog before finishing the
 * activity, with no exception guard.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

class DismissExitClickListener implements View.OnClickListener {
    final AntMediaLiveVideoPlayerActivity activity;

    DismissExitClickListener(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validationDialog.dismiss();
        activity.finish();
    }
}
