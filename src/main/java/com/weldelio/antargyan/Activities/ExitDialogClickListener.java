/*
 * Handles a button press on an exit dialog shown by NewRioActivity. It closes the dialog, starts a
 * new activity from a resolved action and category, and finishes NewRioActivity.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;
import android.content.Intent;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final NewRioActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first so it is not left attached to an activity that is about to
        // finish.
        dialog.dismiss();
        // The intent action and the category added below both come from resolver calls, not from
        // literals.
        Intent i = new Intent(com.weldelio.antargyan.Models.LessonItem.resolveFive(""));
        i.addCategory(com.weldelio.antargyan.Network.Constants.resolve(""));
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.finish();
    }

    ExitDialogClickListener(NewRioActivity activity) {
        this.activity = activity;
    }
}
