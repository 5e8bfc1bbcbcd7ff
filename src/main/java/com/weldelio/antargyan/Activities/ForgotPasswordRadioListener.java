/*
 * Radio group listener for ForgotPasswordActivity that shows one of the mobile and email input
 * fields and hides the other, depending on the checked button. Any other id, including -1 when the
 * group is cleared, leaves both fields unchanged.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.RadioGroup;

import com.weldelio.antargyan.R;

class ForgotPasswordRadioListener implements RadioGroup.OnCheckedChangeListener {
    final ForgotPasswordActivity activity;

    ForgotPasswordRadioListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch(checkedId) {
            case R.id.radioButton1_Mobile:
                this.activity.emailField.setVisibility(View.GONE);
                this.activity.mobileField.setVisibility(View.VISIBLE);
                break;
            case R.id.radioButton2_Email:
                this.activity.mobileField.setVisibility(View.GONE);
                this.activity.emailField.setVisibility(View.VISIBLE);
        }

    }
}
