/*
 * Dialog button handler that dismisses the dialog and starts an activity whose intent action and
 * category come from lookup calls. It clears the task above that activity and then finishes the
 * current player activity.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

class HomeDialogClickListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio_Local activity;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(com.weldelio.antargyan.Models.ItemDetails.lookup(""));
        intent.addCategory(com.weldelio.antargyan.crypto.AesStringCipher.lookup(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    HomeDialogClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
