/*
 * Click listener that closes the DetailFragment's dialog; any exception raised while dismissing,
 * such as a null dialog, is caught and printed.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final DetailFragment host;

    CancelDialogClickListener(DetailFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            host.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
