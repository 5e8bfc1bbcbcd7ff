/*
 * View click handler that dismisses the content list activity's dialog field. That field must be
 * set before the click arrives, because nothing here catches a failure.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissContentDialogClickListener implements View.OnClickListener {
    final NewContentListActivity activity;

    DismissContentDialogClickListener(NewContentListActivity newContentListActivity) {
        this.activity = newContentListActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
