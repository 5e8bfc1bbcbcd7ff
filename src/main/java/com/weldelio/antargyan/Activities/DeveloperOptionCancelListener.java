package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.view.View;

// Cancel button of the developer-option dialog: closes the dialog
class DeveloperOptionCancelListener implements View.OnClickListener {
    final Dialog developerOptionDialog;

    DeveloperOptionCancelListener(DisplayPDF activity) {
        this.developerOptionDialog = activity.developerOptionDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            developerOptionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
