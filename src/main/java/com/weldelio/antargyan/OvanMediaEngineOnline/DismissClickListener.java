/*
 * Closes the activity's loading dialog on a tap and then clears the activity's reference, so later
 * code finds loadingDialog null and must check for that.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    DismissClickListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismiss the dialog here
        activity.loadingDialog.dismiss();
        activity.loadingDialog=null;
    }
}
