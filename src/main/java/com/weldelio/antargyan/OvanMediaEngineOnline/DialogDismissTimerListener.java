package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.content.DialogInterface;

//Implement a DialogInterface.OnClickListener to handle dialog button clicks
class DialogDismissTimerListener implements DialogInterface.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    DialogDismissTimerListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismiss the dialog when the button is clicked
        dialog.dismiss();

        // Cancel and release the timer
        if (activity.statusTimer != null) {
            activity.statusTimer.cancel();
            activity.statusTimer.purge();
            activity.statusTimer=null;
        }
    }
}
