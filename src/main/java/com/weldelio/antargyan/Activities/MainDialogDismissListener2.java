/*
 * Click handler that closes the activity's player dialog. If the dialog is null or closing it
 * fails, the exception is printed and the click has no further effect.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class MainDialogDismissListener2 implements View.OnClickListener {

    private final MainActivity activity;

    MainDialogDismissListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.playerDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
