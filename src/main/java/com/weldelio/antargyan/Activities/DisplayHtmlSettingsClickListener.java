/*
 * Dialog button handler that sends an action-only Intent, whose action comes from
 * MediaItem2.decode, from the HTML display activity and then closes the dialog.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.TheoryPapers.util.MediaItem2;

class DisplayHtmlSettingsClickListener implements DialogInterface.OnClickListener {
    final DisplayHTMLContent activity;

    DisplayHtmlSettingsClickListener(DisplayHTMLContent displayHTMLContent) {
        this.activity = displayHTMLContent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // If startActivity throws, for example because no activity handles the action, the error
        // is printed and the dialog stays open because dismiss is skipped.
        try {
            Intent intent = new Intent();
            intent.setAction(MediaItem2.decode(""));
            this.activity.startActivity(intent);
            dialogInterface.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
