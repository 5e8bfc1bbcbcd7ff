/*
 * Click handler on the PDF screen that opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so an
 * existing MainActivity is brought forward with the activities above it cleared, then finishes the
 * PDF activity.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

class OpenMainActivityClickListener implements View.OnClickListener {
    final DisplayPDF_Local activity;

    public void onClick(View view) {
        try {
            Intent intent = new Intent(this.activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            // Because finish follows startActivity, a failure to start leaves the PDF screen open.
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    OpenMainActivityClickListener(DisplayPDF_Local activity) {
        this.activity = activity;
    }
}
