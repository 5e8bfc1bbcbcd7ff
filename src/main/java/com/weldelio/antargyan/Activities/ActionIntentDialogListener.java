/*
 * Dialog button handler that starts an activity by intent action, with the action read through a
 * stored-key lookup, and then closes the dialog. If starting the activity throws, the error is
 * only printed and the dismiss step is skipped, so the dialog stays open.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;
import android.content.Intent;

class ActionIntentDialogListener implements DialogInterface.OnClickListener {

    private final SignInActivity activity;

    ActionIntentDialogListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent();
            String action = com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils.getStoredKey("");
            // The intent carries only an action and no component, so the system decides which
            // activity handles it.
            intent.setAction(action);
            activity.startActivity(intent);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
