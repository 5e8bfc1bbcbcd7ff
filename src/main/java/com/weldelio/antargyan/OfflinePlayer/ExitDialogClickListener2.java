/*
 * Dialog button handler that stops the poll timer, dismisses the dialog, clears every pending
 * message on the handler, then returns to MainActivity and finishes this activity.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.Activities.MainActivity;

class ExitDialogClickListener2 implements DialogInterface.OnClickListener {
    final DisplayHTMLContent_Local outer;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (outer.pollTimer != null) {
                outer.pollTimer.cancel();
                outer.pollTimer = null;
            }
            dialog.dismiss();
            if (outer.handler != null) {
                // A null token makes removeCallbacksAndMessages drop every queued callback and
                // message, so nothing posted earlier runs after the activity finishes.
                outer.handler.removeCallbacksAndMessages(null);
            }
            Intent intent = new Intent(outer.getApplicationContext(), MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MainActivity in the
            // task instead of stacking a new copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            outer.startActivity(intent);
            outer.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ExitDialogClickListener2(DisplayHTMLContent_Local displayHTMLContent_Local) {
        this.outer = displayHTMLContent_Local;
    }
}
