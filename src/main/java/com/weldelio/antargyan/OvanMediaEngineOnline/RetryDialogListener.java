/*
 * Click handler for the retry button of the HLS player screen's retry dialog. Online, it requests
 * the stream URL again, dismisses the dialog and clears the retryDialog field; offline, it shows
 * an error asking the user to turn on the internet and leaves the retry dialog open.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.view.View;

import com.weldelio.antargyan.R;

// Retry button of the retry dialog: requests the stream again when the device is online
class RetryDialogListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    RetryDialogListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.isNetworkAvailable()) {
                activity.requestStreamUrl();
                activity.retryDialog.dismiss();
                // From here on retryDialog is null, so any later use of it in the activity needs a
                // null check or a newly built dialog.
                activity.retryDialog = null;
            } else {
                activity.showErrorDialog(activity.resources.getString(R.string.Turn_On_Internet));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
