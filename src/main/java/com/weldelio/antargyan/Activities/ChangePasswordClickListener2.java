/*
 * Handles the change-password submit tap: the activity's form check runs first, then the trimmed
 * field text must pass the email check, and the reset request is sent only if a network is also
 * available.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.MessageDecoder;

import java.util.Objects;

class ChangePasswordClickListener2 implements View.OnClickListener {
    final ChangePasswordActivity activity;

    @Override
    public void onClick(View view) {
        try {
            if (!this.activity.isInputValid()) {
                return;
            }
            // Trimming keeps surrounding spaces from failing the email check. A failed check shows
            // a message dialog and sends nothing.
            if (!ChangePasswordActivity.isValidEmail(Objects.requireNonNull(this.activity.changePasswordEditText.getText()).toString().trim())) {
                this.activity.showMessageDialog(MessageDecoder.decode(""));
            } else if (this.activity.isNetworkAvailable()) {
                this.activity.sendResetRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ChangePasswordClickListener2(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }
}
