/*
 * View click handler that closes the password activity's permissionDialog.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

/**
 * Dismisses the permission dialog.
 */
class SignInPasswordDismissListener2 implements View.OnClickListener {
    private final SignInActivityNopCommercePassword password;

    SignInPasswordDismissListener2(SignInActivityNopCommercePassword password) {
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        // If permissionDialog is null, the NullPointerException is caught and only printed.
        try {
            password.permissionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
