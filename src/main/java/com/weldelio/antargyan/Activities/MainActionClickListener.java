/*
 * Click listener that asks MainActivity to show its logout dialog, printing and swallowing any
 * exception raised while doing so.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class MainActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            this.activity.showLogoutDialog();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }
}
