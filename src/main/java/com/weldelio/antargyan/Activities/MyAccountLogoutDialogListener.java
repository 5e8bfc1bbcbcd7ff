/*
 * Dialog button handler that closes the dialog, starts an activity from an intent built with a
 * decoded action, a decoded category and the clear-top flag, and then finishes the account page.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.Models.NameCodec;
import com.weldelio.antargyan.Models.TextCodec;

class MyAccountLogoutDialogListener implements DialogInterface.OnClickListener {
    final MyAccountPage accountPage;

    MyAccountLogoutDialogListener(MyAccountPage myAccountPageRef) {
        this.accountPage = myAccountPageRef;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(TextCodec.decodeString(""));
        intent.addCategory(NameCodec.decodeString(""));
        // setFlags replaces any earlier flags; FLAG_ACTIVITY_CLEAR_TOP closes activities above the
        // target when it is already in the task, and finish() below also removes this page.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.accountPage.startActivity(intent);
        this.accountPage.finish();
    }
}
