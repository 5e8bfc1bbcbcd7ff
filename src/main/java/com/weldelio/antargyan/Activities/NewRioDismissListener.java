/*
 * Click handler that, when the activity says resume data should be synced, syncs it first and then
 * dismisses the dialog; exceptions are caught and printed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class NewRioDismissListener implements View.OnClickListener {
    final NewRioActivity activity;

    NewRioDismissListener(NewRioActivity rioActivity) {
        activity = rioActivity;
    }

    @Override
    public void onClick(View unusedView) {
        try {
            if (activity.shouldSyncResume()) {
                activity.syncResumeData();
            }
            activity.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
