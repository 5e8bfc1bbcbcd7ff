/*
 * Click handler that closes dialog2 of the owning NewContentListActivity, logging any exception,
 * for example when the dialog is null.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ContentListDismissListener implements View.OnClickListener {
    final NewContentListActivity activity;

    public void onClick(View view) {
        try {
            this.activity.dialog2.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ContentListDismissListener(NewContentListActivity activity) {
        this.activity = activity;
    }
}
