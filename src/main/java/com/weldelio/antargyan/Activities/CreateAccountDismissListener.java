/*
 * Click listener that dismisses CreateAccountActivity's teacherprofile dialog; it has no try
 * block, so that field must be assigned first.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class CreateAccountDismissListener implements View.OnClickListener {
    final CreateAccountActivity activity;

    CreateAccountDismissListener(CreateAccountActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.teacherprofile.dismiss();
    }
}
