/*
 * Dialog button handler for WebActivity that closes the dialog, stops the refresh timer if it is
 * set, opens MainActivity and finishes the web screen, logging any exception.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;
import android.content.Intent;

class WebExitDialogListener implements DialogInterface.OnClickListener {


    // Outer activity instance
    final WebActivity activity;

    WebExitDialogListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Dismiss Dialog
            dialog.dismiss();

            // The timer is cancelled before the screen finishes so its tasks stop running, then
            // set to null because a cancelled Timer cannot schedule again.
            if (activity.refreshTimer != null) {
                activity.refreshTimer.cancel();
                activity.refreshTimer.purge();
                activity.refreshTimer = null;
            }

            // Go to Main Activity
            Intent myIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
            // CLEAR_TOP brings an existing MainActivity forward by closing the activities above it
            // in the task.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(myIntent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
