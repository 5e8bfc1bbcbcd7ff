/*
 * Click handler that closes the image activity's queryDialog; the dialog field must already be
 * set, since there is no null check or catch.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class DismissImageDialogListener implements View.OnClickListener {
    final DisplayImage_Local activity;

    DismissImageDialogListener(DisplayImage_Local displayImage_Local) {
        this.activity = displayImage_Local;
    }

    @Override
    public void onClick(View view) {
        this.activity.queryDialog.dismiss();
    }
}
