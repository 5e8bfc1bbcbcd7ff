/*
 * Dialog button listener that only dismisses its dialog, whatever button index it is given.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;

class DismissDialogClickListener2 implements android.content.DialogInterface.OnClickListener {

    final NewRioActivity_Local activity;

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }

    DismissDialogClickListener2(NewRioActivity_Local rioactivity) {
        this.activity = rioactivity;
    }
}
