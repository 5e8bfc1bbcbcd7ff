package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissPasswordDialogClickListener implements View.OnClickListener {

    final SignInActivityNopCommercePassword activity;

    DismissPasswordDialogClickListener(SignInActivityNopCommercePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.autoTimeDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
