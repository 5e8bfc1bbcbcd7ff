/*
 * Click listener that dismisses the dialog held in the documents screen's query field; that dialog
 * must already exist when the click arrives.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DisplayTextDialogDismissClickListener implements View.OnClickListener {
    final DisplayTextDocuments activity;

    DisplayTextDialogDismissClickListener(DisplayTextDocuments activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.query.dismiss();
    }
}
