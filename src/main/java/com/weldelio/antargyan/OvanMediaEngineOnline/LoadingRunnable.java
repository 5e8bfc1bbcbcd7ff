package com.weldelio.antargyan.OvanMediaEngineOnline;

import com.weldelio.antargyan.Activities.HttpHelper;
import com.weldelio.antargyan.R;

// Runs on the UI thread after the configuration request: plays the signed stream, or shows the server status
class LoadingRunnable implements Runnable {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    LoadingRunnable(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (HttpHelper.getStatusCode == HLSVideoPlayer_OvenMediaRocket_Activity.HTTP_STATUS_OK) {
                activity.startEncryptedPlayback();
            } else {
                if (activity.pleaseWaitDialog != null && activity.pleaseWaitDialog.isShowing()) {
                    activity.pleaseWaitDialog.dismiss();
                }
                activity.showWarningDialog(activity.resources.getString(R.string.Server_Error_Status) + HttpHelper.getStatusCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
