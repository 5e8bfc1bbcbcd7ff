/*
 * Closes MainActivity's info dialog when clicked; any exception from the dismiss call, such as one
 * from a null dialog, is printed rather than thrown.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissDialogClickListener5 implements View.OnClickListener {
    final MainActivity mainActivity;

    DismissDialogClickListener5(MainActivity mainActivityRef) {
        this.mainActivity = mainActivityRef;
    }

    @Override
    public void onClick(View view) {
        try {
            this.mainActivity.infoDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
