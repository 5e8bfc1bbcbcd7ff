package com.weldelio.antargyan.Activities;

import android.text.method.KeyListener;
import android.view.View;

// "Change" button: unlocks the e-mail field again and goes back to the reset-request step
class ChangeButtonClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangeButtonClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Object keyListener = activity.changePasswordEditText.getTag();
            if (keyListener instanceof KeyListener) {
                activity.changePasswordEditText.setKeyListener((KeyListener) keyListener);
            }
            activity.updateButton.setVisibility(View.VISIBLE);
            activity.cancelButton.setVisibility(View.VISIBLE);
            activity.changeButton.setVisibility(View.GONE);
            activity.submitButton.setVisibility(View.GONE);
            activity.cancelButton1.setVisibility(View.GONE);
            activity.resetLayout.setVisibility(View.GONE);
            activity.passwordLayout.setVisibility(View.GONE);
            activity.confirmPasswordLayout.setVisibility(View.GONE);
            activity.passwordEditText.setVisibility(View.GONE);
            activity.confirmPasswordEditText.setVisibility(View.GONE);
            activity.resetEditText.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
