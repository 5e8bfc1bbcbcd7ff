/*
 * Dialog button handler that opens an app listing for this package: it builds a URI from the
 * MediaInfo prefix plus the application's package name, starts an intent with the IntentActions
 * action, then dismisses the dialog.
 */
package com.weldelio.antargyan.Activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.weldelio.antargyan.Models.MediaInfo;
import com.weldelio.antargyan.TheoryPapers.TouchUtils.IntentActions;

class RateAppClickListener implements DialogInterface.OnClickListener {
        final MainActivity mainActivity;

        RateAppClickListener(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Example: with package name p the URI text is the prefix followed directly by p; no
            // separator is added here, so the prefix must end where the package name should begin.
            mainActivity.startActivity(new Intent(IntentActions.ACTION(""), Uri.parse(MediaInfo.prefix("") + mainActivity.getApplicationContext().getPackageName())));
            dialog.dismiss();
        } catch (ActivityNotFoundException anfe) {
            mainActivity.startActivity(new Intent(IntentActions.ACTION(""), Uri.parse(MediaInfo.prefix("") + mainActivity.getApplicationContext().getPackageName())));
            dialog.dismiss();
        }
    }
}
