/*
 * Click handler for the cancel button of the delete-confirmation dialog that DeleteClickListener
 * builds when the item has no stored cookie path; clicking dismisses that dialog and prints any
 * exception.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DeleteCancelListener implements View.OnClickListener {
    final DeleteClickListener owner;
    final Dialog dialog;

    DeleteCancelListener(DeleteClickListener deleteClickListener, Dialog dialog) {
        this.owner = deleteClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
