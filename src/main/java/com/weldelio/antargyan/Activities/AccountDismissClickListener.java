/*
 * Click handler that closes the owning account page's password login dialog, using the page
 * reference passed to its constructor.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class AccountDismissClickListener implements android.view.View.OnClickListener {

    final MyAccountPageOld owner;

    @Override
    public void onClick(View view) {
        owner.passwordLoginDialog.dismiss();
    }

    AccountDismissClickListener(MyAccountPageOld myAccountPageOld) {
        owner = myAccountPageOld;
    }
}
