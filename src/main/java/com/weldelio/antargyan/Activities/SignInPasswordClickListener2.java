/*
 * Sign-in button handler for the password screen. It returns early if the form check fails and
 * rejects an email whose trimmed text is not a valid format. Otherwise it stores the email and the
 * confirm-password text on the activity, shows a hint if either is empty, and starts the device
 * integrity check.
 */
package com.weldelio.antargyan.Activities;

import android.text.Editable;
import android.view.View;

import com.weldelio.antargyan.R;

import java.util.Objects;

class SignInPasswordClickListener2 implements View.OnClickListener {
    final SignInActivityNopCommercePassword signInActivity;

    SignInPasswordClickListener2(SignInActivityNopCommercePassword signInActivityNopCommercePasswordRef) {
        this.signInActivity = signInActivityNopCommercePasswordRef;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!this.signInActivity.isFormValid()) {
                return;
            }
            // requireNonNull throws NullPointerException if getText returns null; the catch below
            // prints it and the click has no effect.
            Editable email = Objects.requireNonNull(this.signInActivity.emailEditText.getText());
            if (!SignInActivityNopCommercePassword.isValidEmail(email.toString().trim())) {
                this.signInActivity.showMessageDialog(this.signInActivity.resources.getString(R.string.err_msg_email_not_correct_format));
                return;
            }
            this.signInActivity.email = this.signInActivity.emailEditText.getText().toString();
            this.signInActivity.password = this.signInActivity.confirmPasswordField.getText().toString();
            if (this.signInActivity.email.isEmpty()) {
                this.signInActivity.showMessageDialog(this.signInActivity.resources.getString(R.string.signin_emailid_hint));
            } else if (this.signInActivity.password.isEmpty()) {
                this.signInActivity.showMessageDialog(this.signInActivity.resources.getString(R.string.signin_Password_hint1));
            } else {
                // Reached only when both the stored email and password are non-empty.
                this.signInActivity.checkDeviceIntegrity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
