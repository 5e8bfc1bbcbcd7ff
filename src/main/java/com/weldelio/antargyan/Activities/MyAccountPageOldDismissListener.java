/*
 * Dismisses the old account page's OTP login dialog when its button is clicked; there is no
 * try/catch, so any exception from dismiss reaches the caller.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class MyAccountPageOldDismissListener implements View.OnClickListener {
    final MyAccountPageOld accountPage;

    MyAccountPageOldDismissListener(MyAccountPageOld myAccountPageOld) {
        this.accountPage = myAccountPageOld;
    }

    @Override
    public void onClick(View dismissButtonView) {
        this.accountPage.otpLoginDialog.dismiss();
    }
}
