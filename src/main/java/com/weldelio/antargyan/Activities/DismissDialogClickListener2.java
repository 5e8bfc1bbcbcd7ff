/*
 * Click handler that only dismisses MainActivity's loading dialog; the activity stays open.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {

    final MainActivity owner;

    DismissDialogClickListener2(MainActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.loadingDialog.dismiss();
    }
}
