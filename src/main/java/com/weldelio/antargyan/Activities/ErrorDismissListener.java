package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

// Button of the error dialog of WebActivity: the page could not be opened, so the dialog and the
// screen close
class ErrorDismissListener implements DialogInterface.OnClickListener {

    final WebActivity activity;

    ErrorDismissListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
