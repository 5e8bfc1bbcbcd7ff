/*
 * Dialog button handler that opens an external page for this app. It builds a URI by appending the
 * running package name to a prefix from decodeText and starts an intent whose action also comes
 * from decodeText.
 */
package com.weldelio.antargyan.Activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.weldelio.antargyan.Models.LessonItem;
import com.weldelio.antargyan.Models.ProgressRecord;

class OpenAppStoreClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent appInStoreIntent;
        try {
            // getPackageName returns the installed package, so the link follows whatever
            // application id the build uses.
            appInStoreIntent = new Intent(LessonItem.decodeText(""), Uri.parse(ProgressRecord.decodeText("") + activity.getApplicationContext().getPackageName()));
            activity.startActivity(appInStoreIntent);
            // The dialog is dismissed only after startActivity returns, so a failure leaves it
            // open until the catch path runs.
            dialog.dismiss();
        } catch (ActivityNotFoundException e) {
            appInStoreIntent = new Intent(LessonItem.decodeText(""), Uri.parse(ProgressRecord.decodeText("") + activity.getApplicationContext().getPackageName()));
            activity.startActivity(appInStoreIntent);
            dialog.dismiss();
        }
    }

    OpenAppStoreClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
