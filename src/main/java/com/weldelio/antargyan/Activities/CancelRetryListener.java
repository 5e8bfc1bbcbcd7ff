package com.weldelio.antargyan.Activities;

import android.view.View;

// Closes the message dialog of a running test.
class CancelRetryListener implements View.OnClickListener {
    final particularTestActivity activity;

    CancelRetryListener(particularTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
