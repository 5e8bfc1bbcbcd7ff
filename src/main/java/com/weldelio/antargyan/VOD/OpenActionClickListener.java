/*
 * Click listener that launches an intent carrying only an action string and then dismisses the
 * developer dialog.
 */
package com.weldelio.antargyan.VOD;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.ZoomRio.support.intents.IntentStrings;

class OpenActionClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    OpenActionClickListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(IntentStrings.lookupString(""));
            // If no activity handles the action, startActivity throws ActivityNotFoundException,
            // so the dialog stays open and the trace is printed.
            activity.startActivity(intent);
            activity.developerDialog.dismiss();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception inner) {
                inner.printStackTrace();
            }
        }
    }
}
