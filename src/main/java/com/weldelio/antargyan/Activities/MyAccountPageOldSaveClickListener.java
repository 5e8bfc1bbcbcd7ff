/*
 * Save handler for MyAccountPageOld: reads the entered text into userPassword, shows a message
 * dialog when it is empty, and otherwise calls signUpWithPassword.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.Choice;

class MyAccountPageOldSaveClickListener implements View.OnClickListener {
    final MyAccountPageOld activity;

    MyAccountPageOldSaveClickListener(MyAccountPageOld myAccountPageOld) {
        this.activity = myAccountPageOld;
    }

    @Override
    public void onClick(View v) {
        try {
            // The text is written to the activity's field before the check, so the field holds it
            // even when it is empty.
            this.activity.userPassword = this.activity.otpEditText.getText().toString();
            if (this.activity.userPassword.isEmpty()) {
                this.activity.showMessageDialog(Choice.decode(""));
            } else {
                this.activity.signUpWithPassword();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
