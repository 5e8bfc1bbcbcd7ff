/*
 * Click handler that closes the local video activity's dialog; any exception, such as a null
 * dialog, is printed and ignored.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class RioDismissClickListener implements View.OnClickListener {
    final NewRioActivity_Local owner;

    @Override
    public void onClick(View v) {
        try {
            owner.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    RioDismissClickListener(NewRioActivity_Local activity) {
        owner = activity;
    }
}
