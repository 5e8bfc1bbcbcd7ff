/*
 * Dialog button handler for MySubscriptionActivity that closes the dialog, using the
 * DialogInterface passed to onClick.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class SubscriptionDialogDismissListener implements DialogInterface.OnClickListener {
    private final MySubscriptionActivity activity;

    SubscriptionDialogDismissListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
