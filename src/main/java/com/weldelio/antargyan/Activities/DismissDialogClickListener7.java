/*
 * Closes NewRioActivity_Audio's query dialog when the bound view is clicked; no other state
 * changes.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissDialogClickListener7 implements View.OnClickListener {
    DismissDialogClickListener7(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.queryDialog.dismiss();
    }

    final NewRioActivity_Audio activity;
}
