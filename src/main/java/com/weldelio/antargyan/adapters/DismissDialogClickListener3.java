/*
 * Click listener that dismisses the DetailFragment's confirmDialog3, catching and printing any
 * exception the dismissal raises, such as when the dialog is null.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

class DismissDialogClickListener3 implements View.OnClickListener {
    final DetailFragment host;

    DismissDialogClickListener3(DetailFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            host.confirmDialog3.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
