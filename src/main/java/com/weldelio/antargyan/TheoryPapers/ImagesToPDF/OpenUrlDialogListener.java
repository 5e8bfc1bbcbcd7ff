/*
 * Dialog button handler that builds an intent from an action and a parsed URI, starts it from
 * MainActivityPdf, then dismisses the dialog.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiStrings;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.common.JsonKeys;

class OpenUrlDialogListener implements
        DialogInterface.OnClickListener {
    final MainActivityPdf activity;

    OpenUrlDialogListener(MainActivityPdf activity){
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(JsonKeys.lookup(""), Uri.parse(MeetingUiStrings.lookup("")));
        activity.startActivity(i);
        // Dismissal follows the launch, so the dialog stays open until startActivity has returned.
        dialog.dismiss();
    }
}
