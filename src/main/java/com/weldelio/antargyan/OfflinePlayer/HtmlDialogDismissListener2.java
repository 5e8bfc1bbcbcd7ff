/*
 * Reads the owner's queryDialog field at click time, so whichever dialog that field holds then is
 * the one closed.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

// Dismisses the HTML content dialog on click
class HtmlDialogDismissListener2 implements View.OnClickListener {
    final DisplayHTMLContent_Local owner;

    HtmlDialogDismissListener2(DisplayHTMLContent_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.queryDialog.dismiss();
    }
}
