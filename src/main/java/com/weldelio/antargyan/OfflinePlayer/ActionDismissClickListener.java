/*
 * Click handler for the PDF screen's developer dialog: it starts an activity for an intent action
 * read from ActionStrings, then dismisses that dialog.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Models.ActionStrings;

class ActionDismissClickListener implements View.OnClickListener {
    final DisplayPDF_Local activity;

    public void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(ActionStrings.readText(""));
            this.activity.startActivity(intent);
            // Dismissal comes after startActivity, so if starting throws, the dialog stays open.
            this.activity.developerDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    ActionDismissClickListener(DisplayPDF_Local activity) {
        this.activity = activity;
    }
}
