/*
 * Dialog button handler for NewContentListActivity that starts download preparation only when
 * canProceed returns true; otherwise the dialog stays open and nothing happens.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class NewContentListConfirmListener implements DialogInterface.OnClickListener {
    final NewContentListActivity activity;

    NewContentListConfirmListener(NewContentListActivity newContentListActivity) {
        this.activity = newContentListActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        try {
            if (this.activity.canProceed()) {
                // Dismissing first means the dialog is gone before prepareDownload runs.
                dialog.dismiss();
                this.activity.prepareDownload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
