/*
 * Click handler that dismisses the tag dialog of the owning NewRioActivity_Audio and touches no
 * other state.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class AudioDialogDismissListener2 implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    AudioDialogDismissListener2(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.tagDialog.dismiss();
    }
}
