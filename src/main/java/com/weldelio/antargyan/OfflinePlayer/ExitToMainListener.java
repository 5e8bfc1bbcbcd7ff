/*
 * Dialog button handler that dismisses the dialog, brings the main screen forward and finishes the
 * audio activity.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.Activities.MainActivity;

class ExitToMainListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        // CLEAR_TOP reuses a main screen already in the back stack and removes the activities
        // above it, rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    ExitToMainListener(NewRioActivity_Audio_Local owner) {
        activity = owner;
    }
}
