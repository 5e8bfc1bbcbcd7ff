/*
 * Click handler that closes the message dialog and drops all pending work on the UI handler. It
 * then returns to MainActivity with CLEAR_TOP and finishes this screen.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class DisplayContentClickListener implements View.OnClickListener {
    final DisplayHTMLContent content;
    DisplayContentClickListener(DisplayHTMLContent content) {
        this.content = content;
    }
    @Override
    public void onClick(View view) {
        try {
            content.messageDialog.dismiss();
            // Passing null removes every queued callback and message, so no delayed task runs
            // against the finishing activity.
            if (content.uiHandler != null) {
                content.uiHandler.removeCallbacksAndMessages(null);

            }
            Intent intent = new Intent(content.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            content.startActivity(intent);
            content.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
