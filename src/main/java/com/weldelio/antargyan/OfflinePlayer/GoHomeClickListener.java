/*
 * On a tap, opens MainActivity from the local video activity and finishes the current activity.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

class GoHomeClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    GoHomeClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {

            Intent intent = new Intent(activity, MainActivity.class);
            // If MainActivity is already in the task, the activities above it are closed instead
            // of a new copy being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            // Ends this screen even when MainActivity was not already below it.
            activity.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
