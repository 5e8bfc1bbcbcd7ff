package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

/**
 * Close button of the offline list's alert: dismisses it and hides the progress bar.
 */
class NegativeClickListener implements DialogInterface.OnClickListener {
    final NewContentListActivity activity;

    NegativeClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            activity.progressBar.setVisibility(android.view.View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
