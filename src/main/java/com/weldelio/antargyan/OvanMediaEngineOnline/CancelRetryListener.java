package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.view.View;

// Cancel button of the retry dialog: closes it
class CancelRetryListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    CancelRetryListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.retryDialog.dismiss();
            activity.retryDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
