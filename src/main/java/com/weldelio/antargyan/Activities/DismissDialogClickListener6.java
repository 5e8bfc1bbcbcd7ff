/*
 * Click handler that closes the account page's message dialog; any exception raised while
 * dismissing it is printed and swallowed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissDialogClickListener6 implements View.OnClickListener {
    final MyAccountPage page;

    DismissDialogClickListener6(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        try {
            page.messageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
