/*
 * Leaves the HTML content screen. It first drops all pending work on the activity's handler, then
 * opens MainActivity with CLEAR_TOP and finishes the activity.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

class HtmlExitClickListener implements View.OnClickListener {
    final DisplayHTMLContent_Local activity;

    HtmlExitClickListener(DisplayHTMLContent_Local displayHTMLContent_locVar) {
        this.activity = displayHTMLContent_locVar;
    }

    @Override
    public void onClick(View view) {
        try {
            if (this.activity.handler != null) {
                // A null token removes every pending callback and message on this handler, so no
                // delayed work touches the activity after finish().
                this.activity.handler.removeCallbacksAndMessages(null);
            }

            // Uses the activity itself as the Context, not the application context.
            Intent intent = new Intent(this.activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
