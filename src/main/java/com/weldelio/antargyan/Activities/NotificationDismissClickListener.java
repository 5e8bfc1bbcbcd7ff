/*
 * Closes the notification dialog when the button is clicked, checking isShowing first so a dialog
 * that is already closed is left alone.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class NotificationDismissClickListener implements View.OnClickListener {
    final NotificationActivity notificationActivity;

    NotificationDismissClickListener(NotificationActivity notificationActivity) {
        this.notificationActivity = notificationActivity;
    }

    @Override
    public void onClick(View dismissBtnView) {
        if (this.notificationActivity.notificationDialog.isShowing()) {
            this.notificationActivity.notificationDialog.dismiss();
        }
    }
}
