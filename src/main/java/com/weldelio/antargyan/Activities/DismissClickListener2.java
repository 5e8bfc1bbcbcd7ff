/*
 * Closes NewRioActivity's current dialog on click; the activity's dialog field must be non-null
 * when the click arrives.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final NewRioActivity activity;

    DismissClickListener2(NewRioActivity rioActivity) {
        this.activity = rioActivity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
