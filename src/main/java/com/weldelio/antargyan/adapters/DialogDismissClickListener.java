/*
 * Click listener that closes the DetailFragment's dialogB; any exception from dismiss, for example
 * a null field, is caught and printed rather than rethrown.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final DetailFragment host;

    DialogDismissClickListener(DetailFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            host.dialogB.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
