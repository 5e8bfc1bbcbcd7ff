/*
 * Click handler that closes MainActivity's teacherDialog; the dialog field must be set before any
 * click arrives.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class MainActivityDialogDismissListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityDialogDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.teacherDialog.dismiss();
    }
}
