/*
 * Click handler on the PDF screen that stops its refresh timer, opens MainActivity and closes the
 * current screen.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

class BackToMainClickListener implements View.OnClickListener {
    final DisplayPDF_Local outer;

    BackToMainClickListener(DisplayPDF_Local outer) {
        this.outer = outer;
    }

    public void onClick(View view) {
        try {
            // The field is nulled after cancel so later null checks on the timer skip it.
            if (this.outer.refreshTimer != null) {
                this.outer.refreshTimer.cancel();
                this.outer.refreshTimer = null;
            }
            Intent intent = new Intent(this.outer.getApplicationContext(), MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and finishes the
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.outer.startActivity(intent);
            this.outer.finish();
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
