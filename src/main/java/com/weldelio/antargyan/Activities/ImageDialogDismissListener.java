/*
 * Click handler that only dismisses the queryDialog of its DisplayImage activity, leaving the
 * activity itself open.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ImageDialogDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        activity.queryDialog.dismiss();
    }

    final DisplayImage activity;

    ImageDialogDismissListener(DisplayImage image) {
        this.activity = image;
    }
}
