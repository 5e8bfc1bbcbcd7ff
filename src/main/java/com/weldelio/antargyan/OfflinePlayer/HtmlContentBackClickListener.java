/*
 * Back action for the HTML content screen. It stops the poll timer and any pending handler work,
 * then opens MainActivity and finishes this activity.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

class HtmlContentBackClickListener implements View.OnClickListener {
    final DisplayHTMLContent_Local activity;

    HtmlContentBackClickListener(DisplayHTMLContent_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {

            // Cancelled before navigating so no further timer tasks run against the finishing
            // activity.
            if (activity.pollTimer != null) {
                activity.pollTimer.cancel();
                activity.pollTimer = null;
            }

            if (activity.handler != null) {

                // Passing null removes every queued callback and message on this handler, so none
                // of them run later.
                activity.handler.removeCallbacksAndMessages(null);

            }

            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            // Closes any activities stacked above an existing MainActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
