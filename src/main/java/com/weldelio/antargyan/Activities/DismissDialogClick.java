/*
 * Click listener that closes the test activity's end dialog, holding the activity only to reach
 * that dialog.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissDialogClick implements View.OnClickListener {
    final particularTestActivity activity;

    DismissDialogClick(particularTestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void onClick(View v) {

        activity.endDialog.dismiss();
    }
}
