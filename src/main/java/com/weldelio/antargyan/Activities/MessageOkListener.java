package com.weldelio.antargyan.Activities;

import android.view.View;

// OK button of the account page's message dialog: closes it
class MessageOkListener implements View.OnClickListener {
    final MyAccountPage activity;

    MessageOkListener(MyAccountPage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.messageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
