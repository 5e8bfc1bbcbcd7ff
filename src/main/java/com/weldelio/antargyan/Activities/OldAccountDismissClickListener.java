/*
 * Closes the old account page's sign-up dialog when clicked, with no exception handling.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class OldAccountDismissClickListener implements View.OnClickListener {

    MyAccountPageOld page;

    OldAccountDismissClickListener(MyAccountPageOld page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.signUpDialog.dismiss();
    }
}
