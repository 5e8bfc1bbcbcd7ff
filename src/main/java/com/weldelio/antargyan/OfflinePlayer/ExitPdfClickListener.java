/*
 * Leaves the PDF screen when clicked. It first cancels the activity's refresh timer, then opens
 * MainActivity with CLEAR_TOP and finishes the PDF activity.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

class ExitPdfClickListener implements View.OnClickListener {
    final DisplayPDF_Local activity;

    @Override
    public void onClick(View view) {
        try {
            // The timer is cancelled before finish() so none of its tasks run after the screen
            // closes. Setting it to null marks it as gone for other code that checks it.
            if (this.activity.refreshTimer != null) {
                this.activity.refreshTimer.cancel();
                this.activity.refreshTimer = null;
            }
            Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ExitPdfClickListener(DisplayPDF_Local displayPdfLocalVar) {
        this.activity = displayPdfLocalVar;
    }
}
