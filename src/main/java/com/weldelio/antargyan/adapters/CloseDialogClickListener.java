package com.weldelio.antargyan.adapters;

import android.content.DialogInterface;

/***********************************************************************************************
 * Used when user clicks on close option, used to dismiss message dialog
 **********************************************************************************************/
class CloseDialogClickListener implements DialogInterface.OnClickListener {
    final ContentAdapter adapter;

    /********************************************************************************************
     * Used to handle click which dismisses message dialog
     *******************************************************************************************/
    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

    /********************************************************************************************
     * @param adapter content adapter instance
     *******************************************************************************************/
    CloseDialogClickListener(ContentAdapter adapter) {
        this.adapter = adapter;
    }
}
