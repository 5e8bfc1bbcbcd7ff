/*
 * Dialog button handler that closes the dialog and starts an activity. The intent's action,
 * category and data-URI prefix come from lookup calls, and the app's package name is appended to
 * the URI.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.weldelio.antargyan.Models.RequestConfig;

class NewRioAudioSettingsDialogListener implements DialogInterface.OnClickListener {
    private final NewRioActivity_Audio audio;

    NewRioAudioSettingsDialogListener(NewRioActivity_Audio audio) {
        this.audio = audio;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        Intent intent = new Intent();
        intent.setAction(RequestConfig.lookup(""));
        intent.addCategory(AppPaths.lookup(""));
        intent.setData(Uri.parse(RequestConfig.lookup("") + audio.appContext.getPackageName()));
        // NEW_TASK allows starting from a non-Activity context; NO_HISTORY and
        // EXCLUDE_FROM_RECENTS keep the opened screen out of the back stack and the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        audio.appContext.startActivity(intent);
    }
}
