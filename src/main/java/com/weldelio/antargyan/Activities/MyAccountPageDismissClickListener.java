/*
 * Click handler that closes MyAccountPage's teacherDialog; the dialog must already exist when the
 * click arrives.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class MyAccountPageDismissClickListener implements View.OnClickListener {
    final MyAccountPage activity;

    MyAccountPageDismissClickListener(MyAccountPage myAccountPage) {
        this.activity = myAccountPage;
    }

    @Override
    public void onClick(View v) {
        this.activity.teacherDialog.dismiss();
    }
}
