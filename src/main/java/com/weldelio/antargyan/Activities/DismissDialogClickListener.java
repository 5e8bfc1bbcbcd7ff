/*
 * Dialog button handler that dismisses the dialog whose button was pressed, whatever button index
 * arrives in which.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

    final NewContentListActivity contentActivity;

    DismissDialogClickListener(NewContentListActivity contentActivity) {
        this.contentActivity = contentActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
