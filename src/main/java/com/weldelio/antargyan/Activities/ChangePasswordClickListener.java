/*
 * Validates the change-password form on click and, once every check passes and the network is
 * available, asks the activity to submit the change. Checks run in a fixed order: all four fields
 * filled, then email format, then the password rule, then password and confirmation match. The
 * first failure shows a message dialog and stops.
 */
package com.weldelio.antargyan.Activities;

import android.text.Editable;
import android.view.View;

import java.util.Objects;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.prefs.PrefKeys;

class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordClickListener(ChangePasswordActivity passwordActivity) {
        activity = passwordActivity;
    }

    @Override
    public void onClick(View unusedView) {
        String email;
        try {
            if (!activity.isEmailEntered() || !activity.isPasswordFilled() || !activity.isConfirmPasswordFilled() || !activity.isResetFieldFilled()) {
                return;
            }
            Editable editable = activity.changePasswordEditText.getText();
            Objects.requireNonNull(editable);
            email = editable.toString().trim();
            if (!ChangePasswordActivity.isValidEmail(email)) {
                activity.showMessageDialog(ContentItem.decode(""));
            } else if (!ChangePasswordActivity.isValidPassword(activity.passwordEditText.getText().toString())) {
                activity.showMessageDialog(PrefKeys.decode(""));
            } else {
                Editable editable2 = activity.passwordEditText.getText();
                Objects.requireNonNull(editable2);
                String password = editable2.toString();
                Editable editable3 = activity.confirmPasswordEditText.getText();
                Objects.requireNonNull(editable3);
                // Both sides are trimmed, so "abc " and "abc" count as matching, while the
                // password rule above was checked on the untrimmed text.
                if (!password.trim().equals(editable3.toString().trim())) {
                    activity.showMessageDialog(ContentItem.decode(""));
                } else if (activity.isNetworkAvailable()) {
                    activity.submitPasswordChange();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
