/*
 * Click handler that finishes the activity it was built with; any exception from finish is printed
 * instead of propagated.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final AntMediaLiveVideoPlayerActivity activity;

    FinishClickListener(AntMediaLiveVideoPlayerActivity antMediaLiveVideoPlayerActivity) {
        this.activity = antMediaLiveVideoPlayerActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
