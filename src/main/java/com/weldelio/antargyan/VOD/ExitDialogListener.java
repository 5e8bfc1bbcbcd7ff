/*
 * Dialog button listener that closes the dialog, clears the AntMedia player's delay handler and
 * finishes the activity.
 */
package com.weldelio.antargyan.VOD;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final AntMediaLiveVideoPlayerActivity activity;

    ExitDialogListener(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.delayHandler != null) {
            // Passing null removes every callback and message, so no delayed task runs against the
            // finishing activity.
            activity.delayHandler.removeCallbacksAndMessages(null);
        }
        activity.finish();
    }
}
