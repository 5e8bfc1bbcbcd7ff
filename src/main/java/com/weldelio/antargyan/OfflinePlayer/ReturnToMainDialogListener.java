/*
 * Dialog button handler that dismisses the dialog and returns to MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, closing activities above it, then finishes the video activity. It has
 * no exception handling, so a failure in any call propagates.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.Activities.MainActivity;

class ReturnToMainDialogListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Local outer;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(outer.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        outer.startActivity(intent);
        outer.finish();
    }
    ReturnToMainDialogListener(NewRioActivity_Local newRioActivity_Local) {
        this.outer = newRioActivity_Local;
    }
}
