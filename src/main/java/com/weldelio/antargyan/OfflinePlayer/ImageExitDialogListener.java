/*
 * A dialog button listener that closes the dialog, opens MainActivity with CLEAR_TOP, and finishes
 * the image activity.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.Activities.MainActivity;

class ImageExitDialogListener implements DialogInterface.OnClickListener {
    final DisplayImage_Local activity;

    ImageExitDialogListener(DisplayImage_Local displayImageLocalVar) {
        this.activity = displayImageLocalVar;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
