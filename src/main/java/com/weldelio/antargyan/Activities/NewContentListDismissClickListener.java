/*
 * Click handler that dismisses NewContentListActivity's examDialog, printing rather than crashing
 * if the dismiss throws, for instance on a null field.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class NewContentListDismissClickListener implements View.OnClickListener {
    final NewContentListActivity activity;

    NewContentListDismissClickListener(NewContentListActivity newContentListActivity) {
        this.activity = newContentListActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            this.activity.examDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
