/*
 * When clicked, and only if the account page reports that it is ready, this handler records
 * pending action 3 and calls fetchToken; exceptions are printed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class MyAccountPageClickListener implements View.OnClickListener {
    final MyAccountPage accountPage;

    MyAccountPageClickListener(MyAccountPage myAccountPage) {
        this.accountPage = myAccountPage;
    }

    @Override
    public void onClick(View v) {
        try {
            if (this.accountPage.isReady()) {
                if (this.accountPage.isReady()) {
                    // pendingAction is assigned first so the value is already in place when
                    // fetchToken runs.
                    this.accountPage.pendingAction = 3;
                    this.accountPage.fetchToken();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
