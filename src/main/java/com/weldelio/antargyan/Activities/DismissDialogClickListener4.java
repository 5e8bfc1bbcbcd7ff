/*
 * Closes MainActivity's developer option dialog when clicked. If the dialog field is null or
 * dismissal fails, the exception is logged and the click does nothing else.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissDialogClickListener4 implements View.OnClickListener {
    final MainActivity activity;

    DismissDialogClickListener4(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.developerOptionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
