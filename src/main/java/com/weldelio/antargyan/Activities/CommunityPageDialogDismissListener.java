/*
 * Dialog button listener for the community page that only dismisses the dialog; it uses neither
 * the held activity nor the which argument.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class CommunityPageDialogDismissListener implements DialogInterface.OnClickListener {
    final CommunityPageActivity activity;

    CommunityPageDialogDismissListener(CommunityPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
