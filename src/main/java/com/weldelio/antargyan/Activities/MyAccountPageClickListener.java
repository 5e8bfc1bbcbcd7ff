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
            if (this.accountPage.hasNetworkConnection()) {
                if (this.accountPage.hasNetworkConnection()) {
                    this.accountPage.pendingAction = 3;
                    this.accountPage.fetchToken();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
