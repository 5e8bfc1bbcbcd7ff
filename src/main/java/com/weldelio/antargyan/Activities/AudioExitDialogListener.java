/*
 * Dialog button handler for the audio player screen. It closes the dialog, starts an activity
 * chosen by a decoded intent action and category, and then finishes the audio screen.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DownloadFileNameProvider;

class AudioExitDialogListener implements DialogInterface.OnClickListener {

    final NewRioActivity_Audio owner;



    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(Profile.decode(""));
        intent.addCategory(DownloadFileNameProvider.decode(""));
        // With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in this task, the
        // activities above it are removed instead of a new copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(intent);
        owner.finish();
    }

    AudioExitDialogListener(NewRioActivity_Audio newRioActivity_audio) {
        owner = newRioActivity_audio;
    }
}
