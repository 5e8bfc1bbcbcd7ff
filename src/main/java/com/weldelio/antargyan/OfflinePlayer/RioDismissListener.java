/*
 * Click handler that closes sheetDialog on the local video activity; it does not catch exceptions.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class RioDismissListener implements View.OnClickListener {
    final NewRioActivity_Local owner;

    RioDismissListener(NewRioActivity_Local activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.sheetDialog.dismiss();
    }
}
