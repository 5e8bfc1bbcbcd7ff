/*
 * Click handler that dismisses the one Dialog passed in at construction and prints any exception
 * it throws. The owner reference is stored, but onClick never reads it.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final DeleteClickListener2 owner;

    final Dialog dialog;

    DialogDismissClickListener(DeleteClickListener2 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
