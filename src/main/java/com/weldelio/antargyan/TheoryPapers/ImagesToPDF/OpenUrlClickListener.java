/*
 * Dialog button handler that launches an activity from an Intent whose action and data URI both
 * come from text lookups, then closes the dialog.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.weldelio.antargyan.Activities.AppPaths;
import com.weldelio.antargyan.Models.PlaybackState;

class OpenUrlClickListener implements DialogInterface.OnClickListener {
    final ImageToPDF activity;

    OpenUrlClickListener(ImageToPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uri.parse does not validate its input, and if no activity can handle the intent,
        // startActivity throws ActivityNotFoundException before the dialog is dismissed.
        Intent launchIntent = new Intent(PlaybackState.text(""),
                Uri.parse(AppPaths.text("")));
        activity.startActivity(launchIntent);
        dialog.dismiss();
    }
}
