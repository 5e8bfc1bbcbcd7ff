package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

/**
 * OK button of the offline list's message dialog.
 */
class OkClickListener implements DialogInterface.OnClickListener {
    final NewContentListActivity activity;

    OkClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
