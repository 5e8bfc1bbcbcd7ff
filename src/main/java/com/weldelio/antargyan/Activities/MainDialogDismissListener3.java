/*
 * Click listener that dismisses MainActivity's alertDialog; with no try block, an unassigned field
 * throws from the click.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class MainDialogDismissListener3 implements View.OnClickListener {
    final MainActivity activity;

    MainDialogDismissListener3(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.alertDialog.dismiss();
    }
}
