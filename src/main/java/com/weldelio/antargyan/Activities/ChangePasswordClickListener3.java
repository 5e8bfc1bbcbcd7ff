/*
 * Click handler that opens ChangePasswordActivity with FLAG_ACTIVITY_CLEAR_TOP and then finishes
 * the launching activity, so the current screen does not stay on the back stack.
 */
package com.weldelio.antargyan.Activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ChangePasswordClickListener3 implements View.OnClickListener {
    final Activity activity;

    ChangePasswordClickListener3(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), ChangePasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
