package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.Activities.MainActivity;

/**
 * Cancel button of the offline text viewer's stop message (showAlert): closes the viewer and goes home,
 * as the online viewer's DocumentExitDialogListener does.
 */
class AlertCancelListener2 implements DialogInterface.OnClickListener {
    final DisplayTextDocuments_Local activity;

    AlertCancelListener2(DisplayTextDocuments_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
