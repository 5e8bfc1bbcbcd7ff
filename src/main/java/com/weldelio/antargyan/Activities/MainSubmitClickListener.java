/*
 * Click handler for MainActivity's message dialog. When isNetworkAvailable2 reports a connection,
 * it dismisses the dialog and reloads remote content; otherwise the dialog stays open.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class MainSubmitClickListener implements View.OnClickListener {

    final MainActivity owner;

    MainSubmitClickListener(MainActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (owner.isNetworkAvailable2()) {
                owner.messageDialog.dismiss();
                owner.loadRemoteContent();
            }
        } catch (Exception  e) {
            e.printStackTrace();
        }
    }
}
