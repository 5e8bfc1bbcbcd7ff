/*
 * Reads the email field of a MyAccountPageOld activity on click, shows a message dialog when the
 * field is empty, and otherwise hands off to the activity's submitEmail.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.AccountMessages;

class AccountEmailClickListener implements View.OnClickListener {
    final MyAccountPageOld activity;

    AccountEmailClickListener(MyAccountPageOld activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            // The text is stored on the activity rather than in a local, so it stays there after
            // this handler returns.
            this.activity.userEmail = this.activity.emailEditText.getText().toString();
            if (this.activity.userEmail.isEmpty()) {
                this.activity.showMessageDialog(AccountMessages.decrypt(""));
            } else {
                this.activity.submitEmail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
