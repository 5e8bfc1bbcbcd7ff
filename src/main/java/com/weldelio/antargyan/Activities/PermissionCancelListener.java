package com.weldelio.antargyan.Activities;

import android.view.View;

// Cancel button of the notification-permission dialog
class PermissionCancelListener implements View.OnClickListener {
    final MyAccountPage page;

    PermissionCancelListener(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        try {
            page.permissionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
