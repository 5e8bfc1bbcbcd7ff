/*
 * Dialog button handler that dismisses the dialog for any button index passed as which.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final NewContentListActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
    DialogDismissListener(NewContentListActivity activity) {
        this.activity = activity;
    }
}
