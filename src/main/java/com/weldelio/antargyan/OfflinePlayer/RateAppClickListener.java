/*
 * Dialog button handler for the HTML content screen. It starts an activity for an implicit intent
 * whose action comes from RatingDao.keyName, then dismisses the dialog.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.Models.RatingDao;

class RateAppClickListener implements DialogInterface.OnClickListener {
    final DisplayHTMLContent_Local activity;

    RateAppClickListener(DisplayHTMLContent_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {


            Intent intent=new Intent();
            intent.setAction(RatingDao.keyName(""));
            // If no activity handles the action, startActivity throws ActivityNotFoundException;
            // the catch prints it, and the dialog stays open because dismiss is skipped.
            activity.startActivity(intent);

            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
