/*
 * Closes the main activity's info dialog when clicked, printing and swallowing any exception from
 * the dismiss call.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DialogDismissClickListener3 implements View.OnClickListener {

    MainActivity mainActivity;

    DialogDismissClickListener3(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            mainActivity.infoDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
