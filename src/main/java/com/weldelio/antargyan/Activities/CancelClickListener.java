package com.weldelio.antargyan.Activities;

import android.view.View;

/**
 * Cancel button of the theory exam dialog.
 */
class CancelClickListener implements View.OnClickListener {
    final NewContentListActivity activity;

    CancelClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.examDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
