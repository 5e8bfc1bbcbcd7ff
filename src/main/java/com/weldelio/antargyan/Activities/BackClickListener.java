/*
 * Back-button handler for DisplayHTMLContent: it cancels the sync timer, drops every pending
 * uiHandler callback and message, and then finishes the activity, so no queued tick runs against a
 * closing screen.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DisplayHTMLContent content;

    BackClickListener(DisplayHTMLContent displayHTMLContent) {
        this.content = displayHTMLContent;
    }

    public void onClick(View view) {
        try {
            if (this.content.syncTimer != null) {
                this.content.syncTimer.cancel();
                // The field is nulled because a cancelled Timer cannot be scheduled again, and
                // later null checks then know it is gone.
                this.content.syncTimer = null;
            }
            if (this.content.uiHandler != null) {
                this.content.uiHandler.removeCallbacksAndMessages(null);
            }
            this.content.finish();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
