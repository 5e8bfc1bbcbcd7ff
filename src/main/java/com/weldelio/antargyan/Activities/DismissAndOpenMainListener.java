/*
 * Closes NewRioActivity's validation dialog and returns to MainActivity. CLEAR_TOP removes the
 * activities above an existing MainActivity in the task, and finish ends this screen.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class DismissAndOpenMainListener implements View.OnClickListener {
    final NewRioActivity activity;

    DismissAndOpenMainListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish so its window is not left attached to a finishing
        // activity.
        activity.validationDialog.dismiss();
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
