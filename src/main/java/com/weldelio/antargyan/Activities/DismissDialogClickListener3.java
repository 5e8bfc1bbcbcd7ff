/*
 * Click handler that dismisses NewContentListActivity's examDialog; any failure, such as a dialog
 * that is still null, is printed rather than crashing the click.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissDialogClickListener3 implements View.OnClickListener {
    final NewContentListActivity activity;

    DismissDialogClickListener3(NewContentListActivity newContentListActivity) {
        this.activity = newContentListActivity;
    }

    public void onClick(View view) {
        try {
            this.activity.examDialog.dismiss();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
