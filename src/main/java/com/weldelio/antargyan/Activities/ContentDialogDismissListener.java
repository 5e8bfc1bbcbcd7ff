/*
 * Click handler that dismisses the dialog passed in at construction. Any exception thrown by
 * dismiss() is printed and not rethrown.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.view.View;

class ContentDialogDismissListener implements View.OnClickListener {
    final NewContentListActivity activity;
    final Dialog dialog;
    ContentDialogDismissListener(NewContentListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
