/*
 * Click handler for DisplayImage's error dialog that dismisses the dialog, opens MainActivity and
 * finishes the current screen, logging any exception.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class RestartClickListener implements View.OnClickListener {


    // Store reference to parent activity
    final DisplayImage activity;

    RestartClickListener(DisplayImage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Dismiss Dialog (access dialog from activity)
            activity.errorDialog.dismiss();

            Intent myIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MainActivity in the
            // task instead of stacking a new copy.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(myIntent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
