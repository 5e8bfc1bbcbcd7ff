package com.weldelio.antargyan.Activities;

import android.view.View;

// Yes button of the notification-permission dialog: opens the app's settings page
class PermissionYesListener implements View.OnClickListener {
    final MyAccountPage page;

    PermissionYesListener(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        try {
            page.permissionDialog.dismiss();
            page.openAppSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
