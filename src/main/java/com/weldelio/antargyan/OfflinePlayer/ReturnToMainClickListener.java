/*
 * Click listener that leaves DisplayHTMLContent_Local for MainActivity. It first stops the
 * activity's poll timer and pending handler work, then starts MainActivity with CLEAR_TOP and
 * finishes the current screen.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

class ReturnToMainClickListener implements android.view.View.OnClickListener {

    final DisplayHTMLContent_Local activity;

    @Override
    public void onClick(View view) {
        try {
            // Cancel and null the timer so no poll runs after this screen closes, and later null
            // checks see it as stopped.
            if (activity.pollTimer != null) {
                activity.pollTimer.cancel();
                activity.pollTimer = null;
            }
            if (activity.handler != null) {
                // A null token removes every pending callback and message on this handler.
                activity.handler.removeCallbacksAndMessages(null);
            }
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
            // MainActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception exception) {
            // A failure here is swallowed, so the user may stay on this screen.
            exception.printStackTrace();
        }
        return;
    }

    ReturnToMainClickListener(DisplayHTMLContent_Local displayhtmlcontent) {
        this.activity = displayhtmlcontent;
    }
}
