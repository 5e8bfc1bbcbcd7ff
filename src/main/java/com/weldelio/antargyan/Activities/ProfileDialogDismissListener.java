package com.weldelio.antargyan.Activities;

import android.view.View;

// OK button of the account page's profile dialog
class ProfileDialogDismissListener implements View.OnClickListener {
    final MyAccountPage page;

    ProfileDialogDismissListener(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        try {
            page.profileDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
