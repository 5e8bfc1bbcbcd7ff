/*
 * Click listener that closes the SerialKeySheet's message dialog; an exception from dismiss,
 * including one from a null dialog, is printed and ignored.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

class ServiceDismissClickListener implements View.OnClickListener {
    final SerialKeySheet owner;

    ServiceDismissClickListener(SerialKeySheet owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.messageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
