package com.weldelio.antargyan.Activities;

import android.view.View;

// Closes the question-palette dialog of a running test.
class CancelMyDialogOnClickListener implements View.OnClickListener {
    final particularTestActivity activity;

    CancelMyDialogOnClickListener(particularTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.dialog2.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
