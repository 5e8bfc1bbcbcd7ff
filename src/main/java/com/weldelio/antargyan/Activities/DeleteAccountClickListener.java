/*
 * Opens the delete-account dialog on click, but only when the main activity reports a network
 * connection; any exception is printed and swallowed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DeleteAccountClickListener implements View.OnClickListener {

    MainActivity mainActivity;

    DeleteAccountClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;

    }

    @Override
    public void onClick(View v) {
        try {
            if (mainActivity.isNetworkAvailable2()) {

                mainActivity.showDeleteAccountDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
