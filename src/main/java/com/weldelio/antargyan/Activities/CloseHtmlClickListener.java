/*
 * Closes the HTML content screen after cancelling its timer and clearing all pending callbacks and
 * messages on its UI handler, so no scheduled work runs once the activity finishes.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class CloseHtmlClickListener implements View.OnClickListener {
    final DisplayHTMLContent activity;

    CloseHtmlClickListener(DisplayHTMLContent displayHTMLContent) {
        this.activity = displayHTMLContent;
    }

    @Override
    public void onClick(View view) {
        try {
            if (this.activity.syncTimer != null) {
                this.activity.syncTimer.cancel();
                // Clearing the field lets later null checks treat the timer as stopped.
                this.activity.syncTimer = null;
            }
            if (this.activity.uiHandler != null) {
                this.activity.uiHandler.removeCallbacksAndMessages(null);
            }
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
