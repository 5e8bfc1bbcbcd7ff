/*
 * Closes the dialog passed in at construction when the view is clicked. Any exception from
 * dismissing is printed rather than propagated out of the click.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener2 implements View.OnClickListener {
    final Dialog dialog;
    final DeleteClickListener listener;

    DialogCloseListener2(DeleteClickListener listener,Dialog dialog){
        this.listener = listener;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
