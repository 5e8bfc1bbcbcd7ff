/*
 * Dialog button handler that closes the dialog first and then asks the account page to open the
 * app's settings.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class MyAccountConfirmClickListener implements DialogInterface.OnClickListener {

    MyAccountPage page;

    MyAccountConfirmClickListener(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        page.openAppSettings();
    }
}
