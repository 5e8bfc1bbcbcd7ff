/*
 * Click handler that only dismisses the dialog it was built with. The DeleteClickListener2
 * reference is stored alongside it, and any error from dismissal is printed instead of thrown.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final DeleteClickListener2 holder;
    final Dialog dialog;

    CancelDialogListener(DeleteClickListener2 holder2, Dialog dialog2) {
        holder = holder2;
        dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        try{
            dialog.dismiss();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
