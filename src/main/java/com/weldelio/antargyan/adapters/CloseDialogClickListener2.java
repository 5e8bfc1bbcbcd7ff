/*
 * Click listener that dismisses the DetailFragment's confirmDialog2; exceptions raised during
 * dismissal, including a null dialog, are caught and only printed.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

class CloseDialogClickListener2 implements View.OnClickListener {
    final DetailFragment host;

    CloseDialogClickListener2(DetailFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            host.confirmDialog2.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
